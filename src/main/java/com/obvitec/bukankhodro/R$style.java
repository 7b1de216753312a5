package com.obvitec.bukankhodro;

/**
 * Style resource ids, applied as themes or view styles.
 */
public final class R$style {
  private R$style() {}

  /**
   * Names such as AppTheme_ActionBar stand for the resource style names with an underscore in
   * place of the dot.
   */
  public static int AppTheme = 2132017163;

  public static int AppTheme_ActionBar = 2132017164;

  public static int AppTheme_Base = 2132017165;

  public static int BottomTabLayout = 2132017442;

  public static int CardDescription = 2132017443;

  public static int CardSubtitleText = 2132017444;

  public static int CardTitleText = 2132017445;

  public static int CustomEditText = 2132017449;

  public static int CustomTabLayout = 2132017450;

  public static int FilterButton = 2132017451;

  public static int RecyclerTitleText = 2132017486;

  public static int StandardButton = 2132017572;

  public static int TabBackgroundStyle = 2132017573;

  public static int productDescription = 2132018443;

  public static int productTitle = 2132018444;
}
