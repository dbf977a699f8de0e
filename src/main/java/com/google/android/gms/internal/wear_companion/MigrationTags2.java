/*
 * Holds a tag pair built once, at class load, from the WearTiles tag and "[Migration]".
 */
package com.google.android.gms.internal.wear_companion;

public final class MigrationTags2 {
    private static final String[] tags = TagValidator.makeTagPair(WearTilesTag.getTag(), "[Migration]");

    /**
     * Returns the shared array itself, not a copy.
     */
    public static final String[] getTags() {
        return tags;
    }
}
