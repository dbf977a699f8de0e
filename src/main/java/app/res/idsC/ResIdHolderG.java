/*
 * Holds one compile-time integer resource ID constant for code that references it.
 */
package app.res.idsC;

public final class ResIdHolderG {
    public static final int resId = 0x7f0e0178;
}
