package app.res;

/** String resource ids. */
public final class StringResources {
  /**
   * A compile-time constant, so callers inline it and need recompiling after a change.
   */
  public static final int resourceId = 0x7f130005;
}
