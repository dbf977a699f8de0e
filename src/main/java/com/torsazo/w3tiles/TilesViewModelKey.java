package com.torsazo.w3tiles;

/** The key of TilesViewModel in the app graph's view model map. */
public final class TilesViewModelKey {
    public static String provide() {
        return TilesViewModelKeyProvider.provideKey();
    }
}
