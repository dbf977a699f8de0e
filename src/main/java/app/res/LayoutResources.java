/*
 * Three int constants used by name as layout resource ids.
 */
package app.res;

/** Layout resource ids. */
public final class LayoutResources {
  public static final int firstLayout = 0x7f0c0002;

  public static final int secondLayout = 0x7f0c002d;

  public static final int thirdLayout = 0x7f0c003a;
}
