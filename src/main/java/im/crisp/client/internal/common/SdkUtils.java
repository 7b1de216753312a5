package im.crisp.client.internal.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.pm.PackageInfoCompat;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.network.Channel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * [INTERNAL] SDK generic utility functions.
 */
public final class SdkUtils {

  /**
   * {@link Date} at {@link Long#MIN_VALUE} milliseconds.
   */
  public static final Date MIN_DATE = new Date(Long.MIN_VALUE);

  /**
   * {@link Date} at {@link Long#MAX_VALUE} milliseconds.
   */
  public static final Date MAX_DATE = new Date(Long.MAX_VALUE);

  // Sentinel message IDs
  public static final long SENTINEL_ID_1 = -10001L;
  public static final long SENTINEL_ID_2 = -10002L;
  public static final long SENTINEL_ID_3 = -10003L;
  public static final long SENTINEL_ID_4 = -10004L;
  public static final long SENTINEL_ID_5 = -10005L;
  public static final long SENTINEL_ID_6 = -10006L;
  public static final long SENTINEL_ID_7 = -10007L;

  private static final String UPLOAD_FILE_SUFFIX = ".im.crisp.client.uploadfileprovider";
  /**
   * Nonces range from 0 to 99999 inclusive.
   */
  private static final int NONCE_BOUND = 100_000;

  /**
   * Fixed-size list view; contains() boxes the message ID and compares by value.
   */
  private static final List<Long> SENTINEL_IDS = Arrays.asList(
    SENTINEL_ID_1,
    SENTINEL_ID_2,
    SENTINEL_ID_3,
    SENTINEL_ID_4,
    SENTINEL_ID_5,
    SENTINEL_ID_6,
    SENTINEL_ID_7
  );

  /**
   * {@link SimpleDateFormat} for generating timestamps in the format "yyyy-MM-dd-HH-mm".
   */
  @SuppressLint("SimpleDateFormat")
  private static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH-mm");

  /**
   * Shared and not synchronized, so concurrent callers may produce duplicate counters.
   */
  private static int messageCounter = 0;

  /**
   * Gets the application name.
   *
   * @param context Context to access components and resources.
   * @return The name of the application.
   */
  public static String getAppName(final Context context) {
    final PackageManager pm = context.getPackageManager();
    return context.getApplicationInfo().loadLabel(pm).toString();
  }

  /**
   * Gets the authority of the SDK's upload file content provider.
   *
   * @param context Context to access components and resources.
   * @return The authority of the upload file content provider.
   */
  public static String getUploadFileAuthority(final Context context) {
    return context.getPackageName() + UPLOAD_FILE_SUFFIX;
  }

  /**
   * Gets timezone offset with UTC.
   *
   * @return The offset in minutes.
   */
  public static int getTimezoneOffsetMinutes() {
    final TimeZone tz = TimeZone.getDefault();
    final Date date = new Date();

    // Offset includes daylight saving at the current instant; for example +2h gives 7200000 ms /
    // 1000 / 60 = 120.
    return tz.getOffset(date.getTime()) / 1000 / 60;
  }

  /**
   * Gets the app User-Agent, it is formatted as follows:
   * <i>{App name}/{App version (code)} (Version {Android SDK version release} (Build {Android SDK version bundle}))</i>.
   *
   * @return The app User-Agent ({@code <unknown>} if the context is unavailable or the package info cannot be found).
   */
  public static String getUserAgent() {
    final Context context = Crisp.getAppContext();
    if (context != null) {
      try {
        // App version
        final PackageManager pm = context.getPackageManager();
        final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
        final String label = context.getApplicationInfo().loadLabel(pm).toString();
        final long versionCode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          versionCode = PackageInfoCompat.getLongVersionCode(pi);
        } else {
          //noinspection deprecation
          versionCode = pi.versionCode;
        }
        // The high 32 bits are the major part and the low 32 bits the minor one; e.g.
        // 0x0000000100000005 gives "1.5", while a zero major prints only "5".
        final int versionMajor = (int) (versionCode >> 32);
        final int versionMinor = (int) (versionCode);

        // Android SDK version
        final String versionRelease = Build.VERSION.RELEASE;
        final String versionBundle = Build.VERSION.INCREMENTAL;

        return label + '/'
          + (versionMajor == 0 ? "" : versionMajor + ".") + versionMinor
          + " (Version " + versionRelease + " (Build " + versionBundle + "))";
      } catch (final PackageManager.NameNotFoundException e) {
        // Falls through to the "<unknown>" result below instead of propagating the exception.
        Crisp.log(Logger.Level.WARN, "Crisp", "Unable to retrieve app versionCode, set userAgent to <unknown>");
      }
    }
    return "<unknown>";
  }

  /**
   * Tests whether the current locale uses a right-to-left (RTL) text layout.
   *
   * @return {@code true} if the default locale of this instance of the app should use a right-to-left text layout, {@code false} otherwise.
   */
  public static boolean isRtl() {
    return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
  }

  /**
   * Generates the current timestamp with the format "yyyy-MM-dd-HH-mm".
   *
   * @return The timestamp.
   */
  public static String getCurrentTimestamp() {
    return TIMESTAMP_FORMAT.format(new Date());
  }

  /**
   * Gets the list of language tags (and country code when applicable) corresponding to the current application's default locale.
   *
   * @return The list of language tags and country codes (matching {@link #getLocaleTags(boolean)} with {@code omitCountry} set to {@code false}).
   */
  public static List<String> getDefaultLocaleTags() {
    return getLocaleTags(false);
  }

  /**
   * Gets the list of languages tags (and country code when applicable) corresponding to the current application's locales.
   *
   * @param omitCountry Whether the country codes should be omitted.
   * @return The list of language tags (and country codes when applicable and allowed).
   */
  public static List<String> getLocaleTags(final boolean omitCountry) {
    final Context context = Crisp.getAppContext();
    if (context == null) {
      return Collections.emptyList();
    }
    // On API 24 and later every configured locale is listed in preference order; older versions
    // expose a single locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Use LocaleList to retrieve application preferred languages
      final LocaleList appLanguages = context.getResources().getConfiguration().getLocales();

      final int nLangs = appLanguages.size();
      final List<String> languages = new ArrayList<>(nLangs);

      for (int i = 0; i < nLangs; ++i) {
        final Locale lang = appLanguages.get(i);
        final String language = lang.getLanguage();
        final String country = lang.getCountry();
        // Locales without a language are skipped, so the list may be empty.
        if (!language.isEmpty()) {
          // Produces "language" or "language-COUNTRY", e.g. "fr-CA", or just "fr" when omitCountry
          // is set.
          languages.add(new StringBuilder(language)
            .append(omitCountry || country.isEmpty() ? "" : "-" + country)
            .toString()
          );
        }
      }

      return languages;
    }

    // Use the system Locale
    final List<String> languages = new ArrayList<>(1);
    final Locale lang = context.getResources().getConfiguration().locale;
    final String language = lang.getLanguage();
    final String country = lang.getCountry();
    if (!language.isEmpty()) {
      languages.add(new StringBuilder(language)
        .append(omitCountry || country.isEmpty() ? "" : "-" + country)
        .toString()
      );
    }
    return languages;
  }

  /**
   * Tests whether the provided message is a sentinel {@link ChatMessage}.
   *
   * @param message Message to test.
   * @return {@code true} if it is a sentinel {@link ChatMessage}, {@code false} otherwise.
   */
  public static boolean isSentinelMessage(final ChatMessage message) {
    // Matches by message ID only; the message must not be null.
    return SENTINEL_IDS.contains(message.getMessageId());
  }

  /**
   * Generates a new timestamp-based ID.
   *
   * @param date {@link Date} for which to generate a timestamp ID.
   * @return The timestamp ID.
   */
  public static long generateTimestampId(final Date date) {
    // Milliseconds times 100 leaves room below the next millisecond; the random part is 0 to 63.
    // For example 1000 ms gives 100000 to 100063. Collisions within the same millisecond remain
    // possible.
    return date.getTime() * 100 + new Random().nextInt(64);
  }

  /**
   * Generates a new request ID.
   *
   * @param channelType {@link Channel.Type} of the request.
   * @return The request ID.
   */
  public static String generateRequestId(final Channel.Type channelType) {
    final int nonce = new Random().nextInt(NONCE_BOUND);
    // Format "type/nonce/counter"; the counter is pre-incremented, so the first request uses 1.
    return channelType.getValue() + "/" + nonce + "/" + ++messageCounter;
  }
}
