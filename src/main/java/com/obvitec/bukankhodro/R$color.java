package com.obvitec.bukankhodro;

/**
 * Resource ids for color resources, looked up through the Android resource system rather than used
 * as colors themselves.
 */
public final class R$color {
  private R$color() {}

  /**
   * Primary and primary differ only in case, so they are separate resources with distinct ids.
   */
  public static int Primary = 2131099648;

  public static int background = 2131099678;

  public static int black = 2131099683;

  public static int blackDark = 2131099684;

  public static int black_20_transparent = 2131099685;

  public static int black_23_transparent = 2131099686;

  public static int black_25_transparent = 2131099687;

  public static int cardBackGround = 2131099698;

  public static int chrome_grey = 2131099703;

  public static int colorPrimary = 2131099704;

  public static int colorPrimaryVariant = 2131099705;

  public static int colorSecondary = 2131099706;

  /**
   * The ids jump here from 2131099706 to 2131100557, so the values are not consecutive and must
   * not be computed from one another.
   */
  public static int demo_dark_transparent = 2131100557;

  public static int demo_light_transparent = 2131100558;

  public static int divider = 2131100601;

  public static int editTextStroke = 2131100602;

  public static int gold = 2131100607;

  public static int green = 2131100608;

  public static int greenlight = 2131100609;

  public static int grey = 2131100610;

  public static int grey_trans = 2131100611;

  public static int onSurface = 2131101270;

  public static int orange = 2131101271;

  public static int primary = 2131101272;

  public static int primary_text = 2131101277;

  public static int recyclerBackGround = 2131101282;

  public static int recyclerItemBackground = 2131101283;

  public static int recyclerItemButtonBackground = 2131101284;

  public static int recyclerItemButtonText = 2131101285;

  public static int recyclerItemSubtitleText = 2131101286;

  public static int recyclerItemTitleText = 2131101287;

  public static int recyclerViewTextColor = 2131101288;

  public static int red = 2131101289;

  public static int red_Sold = 2131101290;

  public static int red_logout = 2131101291;

  public static int red_sold_20_transparent = 2131101292;

  public static int red_sold_40_transparent = 2131101293;

  public static int secondary_text = 2131101296;

  public static int shadowColor = 2131101301;

  public static int sliderDesc = 2131101302;

  public static int sliderTitle = 2131101303;

  public static int surface = 2131101304;

  public static int textPrimary = 2131101311;

  public static int textSecondary = 2131101312;

  public static int toolbarBackground = 2131101313;

  public static int toolbarTextColor = 2131101314;

  public static int toolbarTitleText = 2131101315;

  public static int transparent = 2131101318;

  public static int txt_profile = 2131101319;

  public static int violet = 2131101320;

  public static int violet_trans_80 = 2131101321;

  /**
   * Every id in this class shares the same high bits, 0x7f06 as the top 16 bits of 2131099648;
   * that prefix is what marks them as color ids.
   */
  public static int white = 2131101322;

  public static int white_transparent_80 = 2131101323;
}
