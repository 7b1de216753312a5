package app.mediautil

import android.util.Log

/** The media code's log call, a warning under the caller's tag. */
object MediaUtil {
    /**
     * JvmStatic lets Java call MediaUtil.log directly, without going through INSTANCE.
     */
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.w(tag, message)
    }
}
