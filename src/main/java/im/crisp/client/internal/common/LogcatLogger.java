/*
 * Sends SDK log calls to Android logcat, mapping each Logger level onto the matching Log method.
 */
package im.crisp.client.internal.common;

import android.util.Log;

import im.crisp.client.external.Logger;

/**
 * [INTERNAL] Default logger implementation writing to logcat via {@link Log}.
 */
public final class LogcatLogger implements Logger {

  @Override
  public void log(final Level level, final String tag, final String message) {
    switch (level) {
      // ASSERT is written at error priority, the same as ERROR.
      case ASSERT, ERROR -> Log.e(tag, message);
      case WARN -> Log.w(tag, message);
      case INFO -> Log.i(tag, message);
      case DEBUG -> Log.d(tag, message);
      case VERBOSE -> Log.v(tag, message);
    }
  }

  @Override
  public void log(final String tag, final Throwable throwable) {
    // The throwable's message is the log text, and Log.e appends its stack trace.
    Log.e(tag, throwable.getMessage(), throwable);
  }

}
