package com.torsazo.companion.health.viewholder;

/** A card as the card management list shows it: its key and whether the home grid shows it. */
public class HealthCardItem {
    public final String card;
    public boolean primary;

    public HealthCardItem(String card, boolean primary) {
        this.card = card;
        this.primary = primary;
    }
}
