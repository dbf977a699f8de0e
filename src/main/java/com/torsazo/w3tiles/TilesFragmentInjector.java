/*
 * Injection entry point that the generated Hilt component offers for TilesFragment;
 * BaseTilesFragment.inject calls it once.
 */
package com.torsazo.w3tiles;

public interface TilesFragmentInjector {
    void injectTilesFragment(TilesFragment tilesFragment);
}
