/*
 * Groups four compile-time integer resource ID constants in one final holder class for shared
 * reference.
 */
package app.res.idsB;

public final class ResIdHolderD {
    public static final int firstResId = 0x7f150426;

    public static final int secondResId = 0x7f15087a;

    public static final int thirdResId = 0x7f150c79;

    public static final int fourthResId = 0x7f150c7a;
}
