/*
 * Holds two compile-time integer resource ID constants for code that references them.
 */
package app.res.idsC;

public final class ResIdHolderF {
    public static final int firstResId = 0x7f0b049b;

    public static final int secondResId = 0x7f0b049c;
}
