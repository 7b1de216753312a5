package com.obvitec.bukankhodro;

/**
 * View ids used with findViewById and in layouts; every value must stay unique within this class.
 */
public final class R$id {
  private R$id() {}

  /**
   * NotifySettingTitle appears both here and in R$string with different values, so each must be
   * read from the matching class.
   */
  public static int NotifySettingLayout = 2131361799;

  public static int NotifySettingTitle = 2131361800;

  public static int TextCreatedDate = 2131361808;

  public static int TextViewNumber = 2131361809;

  public static int action_search = 2131361864;

  public static int blurBackground = 2131361896;

  public static int bottom_tab_layout = 2131361898;

  public static int btnApplyFilters = 2131361904;

  public static int btnBatteryOptimization = 2131361905;

  public static int btnClose = 2131361906;

  public static int btnExit = 2131361907;

  public static int btnMore = 2131361908;

  public static int btnMoreProduct = 2131361909;

  public static int btnMoreSearch = 2131361910;

  public static int btnSave = 2131361911;

  public static int btn_share = 2131361912;

  public static int button_second = 2131361914;

  public static int cbCategory = 2131361919;

  public static int chat_swipe_refresh = 2131361928;

  public static int checkAvailable = 2131361929;

  public static int content_frame = 2131361948;

  /**
   * From textview and layout ids the values jump from 2131361948 to 2131362170; the gaps come from
   * ids that are not listed here.
   */
  public static int description = 2131362170;

  public static int dotsIndicator = 2131362185;

  public static int editSearchTerm = 2131362200;

  public static int fabCrispChat = 2131362213;

  public static int fabFilter = 2131362214;

  public static int frag_share_tabs = 2131362231;

  public static int frag_share_viewpager = 2131362232;

  public static int fragment_container_zoom = 2131362234;

  public static int gestureImage = 2131362237;

  public static int home_recycler_view = 2131362252;

  public static int home_swipe_refresh = 2131362253;

  public static int image = 2131362263;

  public static int image_main = 2131362264;

  public static int imgArrow = 2131362265;

  public static int imgImage = 2131362266;

  public static int imgItemPostCat = 2131362267;

  public static int imgItemProCat = 2131362268;

  public static int imgItemProduct = 2131362269;

  public static int imgItemSearch = 2131362270;

  public static int imgType = 2131362271;

  public static int itemImage = 2131362280;

  public static int logoImage = 2131362297;

  public static int main_layout = 2131362300;

  public static int post_cat_recycler = 2131362420;

  public static int post_recycler_view = 2131362421;

  public static int product_cat_recycler = 2131362423;

  public static int product_recycler_view = 2131362424;

  public static int progressBar = 2131362425;

  public static int progressBar_details = 2131362426;

  public static int progressBar_search = 2131362427;

  public static int progress_layout = 2131362430;

  public static int ratingBar = 2131362433;

  public static int recyclerSaved = 2131362436;

  public static int recycler_gallery = 2131362437;

  public static int recycler_similar = 2131362438;

  public static int rootView = 2131362448;

  public static int rootViewPosCat = 2131362449;

  public static int rootViewProCat = 2131362450;

  public static int rvCategories = 2131362456;

  public static int rvPosts = 2131362457;

  public static int rvProducts = 2131362458;

  public static int searchEditText = 2131362469;

  public static int search_recycler_view = 2131362478;

  public static int search_section_recycler = 2131362479;

  public static int sectionTitle = 2131362482;

  public static int setting_notify_post = 2131362486;

  public static int setting_notify_product = 2131362487;

  public static int setting_notify_update = 2131362488;

  public static int setting_rootView = 2131362489;

  public static int sliderImage = 2131362500;

  public static int sliderSubtitle = 2131362501;

  /**
   * sliderTitle is also a color name; the two fields carry different ids and cannot replace each
   * other.
   */
  public static int sliderTitle = 2131362502;

  public static int spinnerSortBy = 2131362515;

  public static int spinnerSortOrder = 2131362516;

  public static int swipeRefresh = 2131362539;

  public static int tab_icon = 2131362541;

  public static int tab_layout = 2131362542;

  public static int textExtraInfo = 2131362559;

  public static int textOverlay = 2131362560;

  public static int textVoteCount = 2131362565;

  public static int text_tags = 2131362569;

  public static int text_title = 2131362570;

  public static int textinfo = 2131362571;

  public static int textprice = 2131362578;

  public static int textview_second = 2131362579;

  public static int thumbImage = 2131362580;

  public static int title = 2131362582;

  public static int toolbar = 2131362586;

  public static int tvCategoriesProduct = 2131362602;

  public static int tvDate = 2131362603;

  public static int tvDescription = 2131362604;

  public static int tvDescriptionPostCat = 2131362605;

  public static int tvDescriptionProCat = 2131362606;

  public static int tvDescriptionProduct = 2131362607;

  public static int tvDescriptionSearch = 2131362608;

  public static int tvDiscount = 2131362609;

  public static int tvExit = 2131362610;

  public static int tvHeaderPostCat = 2131362611;

  public static int tvHeaderProCat = 2131362612;

  public static int tvHeaderSearch = 2131362613;

  public static int tvInfo = 2131362614;

  public static int tvNameProduct = 2131362615;

  public static int tvPostViewNum = 2131362616;

  public static int tvPrice = 2131362617;

  public static int tvStatus = 2131362618;

  public static int tvStatusProduct = 2131362619;

  public static int tvTitle = 2131362620;

  public static int twBattery = 2131362621;

  public static int twRefresh = 2131362622;

  public static int updateLayout = 2131362627;

  public static int updateTitle = 2131362628;

  public static int versionTextView = 2131362630;

  /**
   * viewPager and view_pager are two distinct ids, 2131362633 and 2131362635, and one cannot stand
   * in for the other.
   */
  public static int viewPager = 2131362633;

  public static int view_pager = 2131362635;

  public static int webBody = 2131362643;

  public static int webview_container = 2131362644;
}
