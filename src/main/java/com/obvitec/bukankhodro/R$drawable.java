package com.obvitec.bukankhodro;

/**
 * Resource ids for drawable resources; a value is an id to pass to resource lookups, not image
 * data.
 */
public final class R$drawable {
  private R$drawable() {}

  /**
   * The field named android is a drawable id, not the platform package.
   */
  public static int android = 2131230839;

  public static int arrow_down_black = 2131230840;

  public static int arrow_up_black = 2131230841;

  public static int bg_circle_white = 2131230844;

  public static int bottom_nav_selector = 2131230845;

  public static int bottom_shadow = 2131230846;

  public static int car_type = 2131230855;

  public static int carcat = 2131230856;

  /**
   * The ids jump from 2131230856 to 2131231037, so neighbouring names do not imply neighbouring
   * values.
   */
  public static int custome_cursur = 2131231037;

  public static int gradient_overlay = 2131231046;

  public static int ic_arrow_back = 2131231047;

  public static int ic_arrow_forward = 2131231049;

  public static int ic_calendar = 2131231050;

  public static int ic_chat = 2131231057;

  public static int ic_delete = 2131231060;

  public static int ic_eye = 2131231061;

  public static int ic_filter = 2131231062;

  public static int ic_saved = 2131231071;

  public static int ic_search = 2131231072;

  public static int ic_share = 2131231074;

  public static int ic_tag = 2131231075;

  public static int ic_unsaved = 2131231076;

  public static int khodrobazaar = 2131231078;

  public static int khodrobazaar0001 = 2131231079;

  public static int khodrobazarboukan = 2131231080;

  public static int khodrobazarboukan_l = 2131231081;

  public static int khodrobazarboukan_la_ring = 2131231082;

  public static int khodrobazarboukan_ring = 2131231083;

  public static int khodrobukan0002 = 2131231084;

  public static int khodrobukan0003 = 2131231085;

  public static int post_type = 2131231158;

  public static int postcat = 2131231159;

  public static int recycler_view_item = 2131231160;

  public static int shadow = 2131231161;

  public static int single_product_image = 2131231162;

  public static int tab_category = 2131231165;

  public static int tab_home = 2131231166;

  public static int tab_news = 2131231167;

  public static int tab_profile = 2131231168;

  public static int tab_search = 2131231169;

  public static int tab_share = 2131231170;
}
