package app.util;

public final class StyleResIds {
  /**
   * Constants only; the private constructor blocks instantiation.
   */
  private StyleResIds() {}

  public static final int styleResId = 2132148555;
}
