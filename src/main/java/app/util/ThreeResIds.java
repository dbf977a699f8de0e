package app.util;

public final class ThreeResIds {
  /**
   * Constants only; the private constructor blocks instantiation.
   */
  private ThreeResIds() {}

  public static final int firstResId = 2131165373;

  public static final int secondResId = 2131165562;

  public static final int thirdResId = 2131165564;
}
