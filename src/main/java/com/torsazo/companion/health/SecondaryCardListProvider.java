package com.torsazo.companion.health;

import com.torsazo.companion.health.viewholder.HealthCardItem;

import java.util.ArrayList;
import java.util.List;

/** The hidden cards, filled by the card management screen. */
public final class SecondaryCardListProvider {
    public static List<HealthCardItem> provide(CardManagementModule module) {
        return new ArrayList<>();
    }
}
