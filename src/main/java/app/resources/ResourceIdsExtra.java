/*
 * Holds two int identifiers, each assigned once in a static block.
 */
package app.resources;

public final class ResourceIdsExtra {
    public static final int resExtraFirst;

    public static final int resExtraSecond;

    static {
        resExtraFirst = 2132148550;
        resExtraSecond = 2132148826;
    }
}
