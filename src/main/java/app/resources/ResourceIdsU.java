package app.resources;

/** Generated resource identifier. */
public final class ResourceIdsU {
    /**
     * Compile-time constant: callers hold a copy, so changing it requires recompiling them.
     */
    public static final int resourceA = 2131755015;
}
