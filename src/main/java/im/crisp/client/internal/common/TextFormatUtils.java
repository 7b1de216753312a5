package im.crisp.client.internal.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Patterns;

import im.crisp.client.R;
import im.crisp.client.external.Crisp;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * [INTERNAL] Text formatting utility functions.
 */
public final class TextFormatUtils {

  private static final String MULTIPLE_SPACES_REGEX = " +";
  private static final String TABS_REGEX = "\\t+";
  private static final Pattern NEWLINES_PATTERN = Pattern.compile("\\n+");

  /**
   * Formats a time interval to a "MM:SS" format string.
   *
   * @param time The time interval in seconds.
   * @return The formatted time interval in "MM:SS" format.
   */
  public static String formatDuration(final long time) {
    // Negative input gives negative parts, e.g. -5 becomes "0:0-5".
    final long minutes = time / 60;
    final long seconds = time % 60; // Extracts remaining seconds
    // The capacity is only a hint and grows beyond "M:SS" as needed.
    final StringBuilder sb = new StringBuilder(4);
    sb.append(minutes).append(':');
    // Zero-pads the seconds, e.g. 125 gives "2:05"; minutes are not padded and can exceed 59.
    if (seconds < 10) {
      sb.append('0');
    }
    sb.append(seconds);
    return sb.toString();
  }

  /**
   * Tests whether the provided string is a phone number.
   *
   * @param text The string to test.
   * @return {@code true} if the string is a phone number, {@code false} otherwise.
   */
  public static boolean isPhoneNumber(final String text) {
    //noinspection deprecation
    return text != null && Patterns.PHONE.matcher(text).matches();
  }

  /**
   * Tests whether the provided string is an Email address.
   *
   * @param text The string to test.
   * @return {@code true} if the string is an Email address, {@code false} otherwise.
   */
  public static boolean isEmailAddress(final String text) {
    return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
  }

  /**
   * Converts the provided string into a {@link URL}.
   *
   * @param text The string to convert into a {@link URL}.
   * @return The converted {@link URL} (null if the input string cannot be converted into an URL).
   */
  public static URL toUrl(final String text) {
    URL url = null;
    try {
      url = new URL(text);
    } catch (final MalformedURLException e) {
      // Errors are logged and null is returned, so callers must handle null.
      Crisp.logError("Crisp", e);
    }
    return url;
  }

  /**
   * Normalizes the whitespace of the provided string.
   * The text is trimmed, every run of spaces and every run of tab characters is replaced with a single space,
   * every run of two or more {@code \n} is replaced with {@code \n\n} and every single {@code \n} is kept.
   *
   * @param text The string for which the whitespace needs to be normalized.
   * @return The normalized string.
   */
  public static String normalizeNewlines(final String text) {
    final String trimmedText = text.trim()
      .replaceAll(MULTIPLE_SPACES_REGEX, " ")
      .replaceAll(TABS_REGEX, " ");

    final StringBuilder builder = new StringBuilder();
    final Matcher matcher = NEWLINES_PATTERN.matcher(trimmedText);
    int lastEnd = 0;
    while (matcher.find()) {
      final int begin = matcher.start();
      final int end = matcher.end();
      builder.append(trimmedText, lastEnd, begin);
      // Runs of three or more newlines shrink to exactly two; a single newline stays.
      builder.append((end - begin) >= 2 ? "\n\n" : "\n");
      lastEnd = end;
    }
    return builder.append(trimmedText.substring(lastEnd)).toString();
  }

  /**
   * Underlines the provided string.
   *
   * @param s Text to underline.
   * @return The underlined text (null if the text is null).
   */
  public static SpannableString underline(final String s) {
    if (s == null) {
      return null;
    }
    final SpannableString spannableString = new SpannableString(s);
    final UnderlineSpan underlineSpan = new UnderlineSpan();
    // Flags 0 default to SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at the edges is not
    // underlined.
    spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
    return spannableString;
  }

  /**
   * Gets the first name of the provided operator name. If the operator name is null or made only of spaces,
   * it returns the default operator first name string.
   *
   * @param context Context to access components and resources.
   * @param name    Full name of the operator.
   * @return The operator's first name or the default operator first name.
   */
  public static String getOperatorFirstName(final Context context, final String name) {
    final String defaultName = context.getString(R.string.crisp_sdk_operator_firstname_default);
    // split drops trailing empty strings, so an all-spaces name yields length 0; a leading space
    // yields "" as the first name.
    return name == null ? defaultName : name.split(" ").length == 0 ? defaultName : name.split(" ")[0];
  }
}
