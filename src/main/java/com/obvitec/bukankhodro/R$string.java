package com.obvitec.bukankhodro;

/**
 * Resource ids for string resources; the values are ids, and the text itself is fetched through
 * the resource system.
 */
public final class R$string {
  private R$string() {}

  public static int EmptyString = 2131951616;

  public static int NotifySettingTitle = 2131951617;

  public static int app_name = 2131951646;

  /**
   * These Firebase and Google ids point to string resources whose contents are not held in this
   * class.
   */
  public static int com_google_firebase_crashlytics_mapping_file_id = 2131951665;

  public static int first_fragment_label = 2131951879;

  public static int gcm_defaultSenderId = 2131951880;

  public static int google_api_key = 2131951881;

  public static int google_app_id = 2131951882;

  public static int google_crash_reporting_api_key = 2131951883;

  public static int google_storage_bucket = 2131951884;

  public static int hello_blank_fragment = 2131951885;

  public static int home_post_btnMore = 2131951887;

  public static int home_post_card_describe = 2131951888;

  public static int home_post_card_title = 2131951889;

  public static int home_post_section = 2131951890;

  public static int next = 2131951995;

  public static int previous = 2131952001;

  public static int project_id = 2131952002;

  public static int second_fragment_label = 2131952007;
}
