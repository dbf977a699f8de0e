/*
 * Holds one compile-time integer resource ID constant for code that references it.
 */
package app.res.idsA;

public final class ResIdHolderA {
    public static final int resId = 0x7f08019f;
}
