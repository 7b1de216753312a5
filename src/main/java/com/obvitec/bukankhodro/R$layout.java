package com.obvitec.bukankhodro;

/**
 * Layout resource ids, passed to inflation calls; each names one layout file.
 */
public final class R$layout {
  private R$layout() {}

  public static int activity_main = 2131558428;

  public static int bottomsheet_filter = 2131558429;

  public static int fragment_crisp_chat = 2131558494;

  public static int fragment_home = 2131558495;

  public static int fragment_image_pager = 2131558496;

  public static int fragment_news = 2131558497;

  public static int fragment_post_category = 2131558498;

  public static int fragment_post_detail = 2131558499;

  public static int fragment_posts_list = 2131558500;

  public static int fragment_product_category = 2131558501;

  public static int fragment_product_detail = 2131558502;

  public static int fragment_product_detail_info = 2131558503;

  public static int fragment_product_detail_price = 2131558504;

  public static int fragment_product_search = 2131558505;

  public static int fragment_profile = 2131558506;

  public static int fragment_search = 2131558507;

  public static int fragment_second = 2131558508;

  public static int fragment_share = 2131558509;

  public static int item_category_checkbox = 2131558512;

  public static int item_product = 2131558513;

  public static int item_saved = 2131558514;

  public static int item_slider = 2131558515;

  public static int item_thumbnail = 2131558516;

  public static int item_zoomable_image = 2131558517;

  /**
   * The ids jump from 2131558517 to 2131558575, so the numbering does not follow alphabetical
   * order.
   */
  public static int post_category_item = 2131558575;

  public static int post_section = 2131558576;

  public static int post_single_card = 2131558577;

  public static int product_category_item = 2131558578;

  public static int product_section = 2131558579;

  public static int product_single_card = 2131558580;

  public static int search_section = 2131558581;

  public static int search_single_card = 2131558582;

  public static int tab_item_bottom = 2131558588;
}
