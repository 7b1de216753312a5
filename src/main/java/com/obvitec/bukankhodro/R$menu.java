package com.obvitec.bukankhodro;

/**
 * Resource ids for menu resources.
 */
public final class R$menu {
  private R$menu() {}

  public static int menu_search = 2131689472;
}
