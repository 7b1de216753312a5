package app.util

import app.mediautil.MediaUtil

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf

import im.crisp.client.external.Crisp
import im.crisp.client.external.Logger

import kotlin.jvm.internal.Intrinsics

/** Combines the four flag values and sets bit `0x80`. */
fun combineFlags(
    first: Int,
    second: Int,
    third: Int,
    fourth: Int
): Int {
    // Example: flags 0x1, 0x2, 0x4 and 0x8 give 0x8F.
    return first or second or third or 0x80 or fourth
}

/**
 * Returns the bits of [flags] within `0x180`.
 */
fun flagMask(flags: Int): Int {
    // Example: 0x1C0 gives 0x180.
    return flags and 0x180
}

/**
 * Returns the `0x40` bit of [flags].
 */
fun flagBit(flags: Int): Int {
    return flags and 0x40
}

/**
 * Returns `false` for states 1 to 3 and `true` for states 4 and 5; any other state throws.
 */
fun isTerminalState(state: Int): Boolean {
    // Only values 1 to 5 are valid; anything else throws NullPointerException rather than
    // returning a default.
    return when (state) {
        1 -> {
            false
        }
        2 -> {
            false
        }
        3 -> {
            false
        }
        4 -> {
            true
        }
        5 -> {
            true
        }
        else -> throw NullPointerException()
    }
}


fun computeOffset(progress: Float, beginValue: Float, scale: Float, offset: Float): Float {
    // Example: progress 0.5, begin 0.25, scale 4 and offset 1 give 2.
    return (progress - beginValue) * scale + offset
}

fun withTag(withTag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
    // Attaches the given protobuf field tag to the descriptor being built.
    return builder.withProperty(AtProtobuf.builder().tag(withTag).build()).build()
}

/** Throws a [NullPointerException] when [flag] is zero. */
fun throwNpeIfZero(flag: Int) {
    if (flag == 0) {
        // Zero is treated as a null value, so the throw mirrors a null dereference.
        Intrinsics.throwJavaNpe()
    }
}

/** Throws the null-parameter [NullPointerException] for [paramName] when [flag] is zero. */
fun throwParameterNpeIfZero(flag: Int, paramName: String) {
    if (flag == 0) {
        // Passing null here always throws, naming paramName in the message.
        Intrinsics.checkNotNullParameter(null, paramName)
    }
}

fun <T> ensureNull(obj: T?) {
    // Any non-null value throws ClassCastException, not IllegalStateException, because the lambda
    // throws before a message is produced.
    check(obj == null) { throw ClassCastException() }
}

/**
 * Returns [obj0] followed by [obj1].
 */
fun concatStrings(obj0: String, obj1: String): String {
    return StringBuilder(obj0).append(obj1).toString()
}

/**
 * Returns [obj0], [obj1] and [obj2] joined in that order.
 */
fun concatThreeStrings(obj0: String, obj1: String, obj2: String): String {
    return StringBuilder(obj0).append(obj1).append(obj2).toString()
}

/** Returns [obj1] followed by the integer [obj0]. */
fun concatIntString(obj0: Int, obj1: String): String {
    return StringBuilder(obj1).append(obj0).toString()
}



/**
 * Appends to and reads from the receiver, so the builder keeps the added text afterwards.
 */
fun StringBuilder.appendStringInt(obj0: Int, obj1: String): String {
    this.append(obj0)
    this.append(obj1)
    return this.toString()
}

fun StringBuilder.appendStringLong(obj0: Long, obj1: String): String {
    this.append(obj0)
    this.append(obj1)
    return this.toString()
}


fun appendInt(prefix: String, obj0: Int, obj1: String): StringBuilder {
    return StringBuilder(prefix).append(obj0).append(obj1)
}

fun appendIntInt(prefix: String, obj0: Int, obj1: String, obj2: Int, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(obj0).append(obj1).append(obj2).append(suffix)
}

/** Returns the name for [type], which runs from 1 to 9; any other value throws. */
fun toAlignName(type: Int): String {
    return when (type) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
}

fun logWithIntString(obj0: String, obj1: Int, obj2: String) {
    // The integer is appended after obj0 and logged under the tag obj2.
    MediaUtil.log(obj2, StringBuilder(obj0).append(obj1).toString())
}

fun logWithString(obj0: String, obj1: String, obj2: String) {
    MediaUtil.log(obj2, StringBuilder(obj0).append(obj1).toString())
}

fun StringBuilder.appendStringString(obj0: String, obj1: String, obj2: Logger.Level, message: String) {
    // The receiver grows by obj0 and obj1 before its whole contents are passed on.
    this.append(obj0).append(obj1)
    Crisp.log(obj2, message, this.toString())
}
