package com.torsazo.companion.health;

import com.torsazo.companion.health.viewholder.HealthCardItem;

import java.util.ArrayList;
import java.util.List;

/** The cards the home grid shows, filled by the card management screen. */
public final class PrimaryCardListProvider {
    public static List<HealthCardItem> provide(CardManagementModule module) {
        return new ArrayList<>();
    }
}
