/*
 * Holds one compile-time integer resource ID constant for code that references it.
 */
package app.res.idsB;

public final class ResIdHolderC {
    public static final int resId = 0x7f0800b9;
}
