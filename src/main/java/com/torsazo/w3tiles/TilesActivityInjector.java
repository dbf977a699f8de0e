/*
 * Injection entry point that the generated Hilt component offers for TilesActivity;
 * BaseTilesActivity.inject calls it once.
 */
package com.torsazo.w3tiles;

public interface TilesActivityInjector {
    void injectTilesActivity(TilesActivity activity);

}
