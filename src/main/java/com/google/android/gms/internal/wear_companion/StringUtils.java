package com.google.android.gms.internal.wear_companion;

/** String helpers of the ODSA flows. */
public final class StringUtils {
    private StringUtils() {}

    /** Whether the text contains any of the given parts. */
    public static boolean containsAny(String text, String[] parts) {
        if (text == null || parts == null) {
            return false;
        }
        for (String part : parts) {
            if (part != null && !part.isEmpty() && text.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
