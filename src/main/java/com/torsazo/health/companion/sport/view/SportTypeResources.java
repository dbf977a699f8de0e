/*
 * Maps a sport type to its name and icon resource IDs through the display registry, from one
 * shared instance.
 */
package com.torsazo.health.companion.sport.view;

import com.torsazo.health.common.data.pojo.SportType;

/** A sport's name and icon resources, as {@link SportDisplayRegistry} holds them. */
public final class SportTypeResources {

    private static final SportTypeResources INSTANCE = new SportTypeResources();

    public static SportTypeResources getInstance() {
        return INSTANCE;
    }

    public Entry of(SportType type) {
        SportDisplayRegistry.SportDisplayInfo info = SportDisplayRegistry.getInstance().lookup(type);
        // Each call looks the type up again and builds a new Entry from the registry's text and
        // icon IDs.
        return new Entry(info.textRes, info.iconRes);
    }

    public static final class Entry {
        public final int nameRes;
        public final int iconRes;

        Entry(int nameRes, int iconRes) {
            this.nameRes = nameRes;
            this.iconRes = iconRes;
        }
    }
}
