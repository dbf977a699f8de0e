package app.resources;

/** Generated resource identifier. */
public final class ResourceIdsV {
    /**
     * Fits in an int: 2131951624 is 15532023 below Integer.MAX_VALUE.
     */
    public static final int resourceA = 2131951624;
}
