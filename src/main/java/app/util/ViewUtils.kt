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
 * Returns [first] followed by [second].
 */
fun concatStrings(first: String, second: String): String {
    return StringBuilder(first).append(second).toString()
}

/**
 * Returns [first], [second] and [third] joined in that order.
 */
fun concatThreeStrings(first: String, second: String, third: String): String {
    return StringBuilder(first).append(second).append(third).toString()
}

/** Returns [prefix] followed by the integer [number]. */
fun concatIntString(number: Int, prefix: String): String {
    return StringBuilder(prefix).append(number).toString()
}



/**
 * Appends to and reads from the receiver, so the builder keeps the added text afterwards.
 */
fun StringBuilder.appendStringInt(number: Int, suffix: String): String {
    this.append(number)
    this.append(suffix)
    return this.toString()
}

fun StringBuilder.appendStringLong(number: Long, suffix: String): String {
    this.append(number)
    this.append(suffix)
    return this.toString()
}


fun appendInt(prefix: String, number: Int, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(number).append(suffix)
}

fun appendIntInt(prefix: String, first: Int, separator: String, second: Int, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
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

fun logWithIntString(text: String, number: Int, tag: String) {
    // The integer is appended after text and logged under tag.
    MediaUtil.log(tag, StringBuilder(text).append(number).toString())
}

fun logWithString(text: String, suffix: String, tag: String) {
    MediaUtil.log(tag, StringBuilder(text).append(suffix).toString())
}

fun StringBuilder.appendStringString(first: String, second: String, level: Logger.Level, tag: String) {
    // The receiver grows by first and second before its whole contents are passed on as the message.
    this.append(first).append(second)
    Crisp.log(level, tag, this.toString())
}
