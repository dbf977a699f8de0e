/*
 * Holds one tag pair, built once: the ODSA tag with prefix "[PushConnector]".
 */
package com.google.android.gms.internal.wear_companion;

public final class PushConnectorLogTags {
    private static final String[] logTags = TagValidator.makeTagPair(LogTag.getOdsaTag(), "[PushConnector]");

    public static final String[] getLogTags() {
        return logTags;
    }
}
