/*
 * Returns the fully qualified TilesViewModel class name, used as the key by
 * TilesViewModelKeyProvider.
 */
package com.torsazo.w3tiles;

public final class TilesViewModelClass {
    public static String getClassName() {
        return "com.torsazo.w3tiles.TilesViewModel";
    }
}
