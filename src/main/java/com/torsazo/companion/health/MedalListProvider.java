/*
 * Supplies a new empty ArrayList, which the medal center clears and refills on each emission.
 */
package com.torsazo.companion.health;

import com.torsazo.companion.health.entity.MedalItem;

import java.util.ArrayList;
import java.util.List;

public final class MedalListProvider {
    public static List<MedalItem> provide(MedalCenterModule module) {
        return new ArrayList<>();
    }
}
