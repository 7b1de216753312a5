package com.obvitec.bukankhodro;

/**
 * Resource ids for XML resources, here the search configuration.
 */
public final class R$xml {
  private R$xml() {}

  public static int searchable = 2132213762;
}
