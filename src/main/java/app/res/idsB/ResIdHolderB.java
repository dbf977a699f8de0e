/*
 * Holds two compile-time integer resource ID constants for code that references them.
 */
package app.res.idsB;

public final class ResIdHolderB {
    public static final int firstResId = 0x7f06004e;

    public static final int secondResId = 0x7f060625;
}
