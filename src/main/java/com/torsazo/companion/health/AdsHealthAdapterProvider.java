/*
 * Builds the home grid adapter over the given card list; the module argument is not read.
 */
package com.torsazo.companion.health;

import com.torsazo.companion.health.entity.VPAHealthCard;

import java.util.List;

public final class AdsHealthAdapterProvider {
    public static AdsHealthAdapter provide(AdsHealthModule module, List<VPAHealthCard> cards) {
        return new AdsHealthAdapter(cards);
    }
}
