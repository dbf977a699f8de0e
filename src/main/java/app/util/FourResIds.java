/*
 * Holds four fixed integer resource id constants, in two consecutive pairs.
 */
package app.util;

public final class FourResIds {
  private FourResIds() {}

  public static final int firstResId = 2131231128;

  public static final int secondResId = 2131231129;

  public static final int thirdResId = 2131231382;

  public static final int fourthResId = 2131231383;
}
