package com.obvitec.bukankhodro;

/**
 * Resource ids for font resources, all sharing the same type prefix.
 */
public final class R$font {
  private R$font() {}

  public static int vazir = 2131296256;

  public static int vazir_bold = 2131296257;

  public static int vazirregular = 2131296258;
}
