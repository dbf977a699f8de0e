/*
 * Four int constants with consecutive values, used by name as animation resource ids.
 */
package app.res;

/** Animation resource ids. */
public final class AnimationResources {
  public static final int enterAnimation = 0x7f010025;

  public static final int exitAnimation = 0x7f010026;

  public static final int popEnterAnimation = 0x7f010027;

  public static final int popExitAnimation = 0x7f010028;
}
