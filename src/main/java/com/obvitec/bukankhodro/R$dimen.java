package com.obvitec.bukankhodro;

/**
 * Resource ids for dimension resources; there is no instance, only the static field.
 */
public final class R$dimen {
  private R$dimen() {}

  public static int fab_margin = 2131165331;
}
