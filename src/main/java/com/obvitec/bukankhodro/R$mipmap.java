package com.obvitec.bukankhodro;

/**
 * Resource ids for launcher icon resources kept in mipmap folders.
 */
public final class R$mipmap {
  private R$mipmap() {}

  public static int ic_launcher = 2131755008;

  public static int ic_launcher_adaptive_back = 2131755009;

  public static int ic_launcher_adaptive_fore = 2131755010;
}
