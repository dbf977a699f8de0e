/*
 * Holds a single fixed integer resource id constant for lookups elsewhere.
 */
package app.util;

public final class FirstResIds {
  private FirstResIds() {}

  public static final int firstResId = 2131101169;
}
