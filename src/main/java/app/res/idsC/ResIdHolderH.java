/*
 * Holds two compile-time integer resource ID constants for code that references them.
 */
package app.res.idsC;

public final class ResIdHolderH {
    public static final int firstResId = 0x7f150874;

    public static final int secondResId = 0x7f1508ee;
}
