package com.obvitec.bukankhodro;

/**
 * Resource ids for array resources; the private constructor keeps the class from being
 * instantiated.
 */
public final class R$array {
  private R$array() {}

  public static int tab_name = 2130903042;
}
