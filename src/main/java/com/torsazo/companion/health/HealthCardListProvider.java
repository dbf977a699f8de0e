/*
 * Supplies a new, empty, mutable list of health cards each time it is called.
 */
package com.torsazo.companion.health;

import com.torsazo.companion.health.entity.VPAHealthCard;

import java.util.ArrayList;
import java.util.List;

public final class HealthCardListProvider {
    public static List<VPAHealthCard> provide(AdsHealthModule module) {
        return new ArrayList<>();
    }
}
