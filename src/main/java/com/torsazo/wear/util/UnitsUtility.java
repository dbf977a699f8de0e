/*
 * Static factor conversions grouped by quantity, plus a slot for whatever decides imperial
 * display. The getter sits in a static field and stays null until setImperialGetter is called.
 */
package com.torsazo.wear.util;

import android.content.Context;

/**
 * Unit conversions of the health pages, and the source of the imperial-units setting.
 */
public final class UnitsUtility {

    public interface ImperialGetter {
        boolean isImperial(Context context);
    }

    private static ImperialGetter imperialGetter;

    private UnitsUtility() {
    }

    public static void setImperialGetter(ImperialGetter getter) {
        imperialGetter = getter;
    }

    public static final class Length {
        private Length() {
        }

        public static float m2ft(float meters) {
            // Feet per metre, 1/0.3048.
            return meters * 3.28084f;
        }
    }

    public static final class Speed {
        private Speed() {
        }

        public static float mPs2kmPh(float metersPerSecond) {
            return metersPerSecond * 3.6f;
        }

        public static float mPs2milePh(float metersPerSecond) {
            // Miles per hour for one metre per second, 3600/1609.344.
            return metersPerSecond * 2.236936f;
        }
    }

    public static final class Time {
        private Time() {
        }

        /**
         * Float division, so 90000 ms gives 1.5 min rather than a truncated 1.
         */
        public static float ms2min(long millis) {
            return millis / 60000f;
        }

        public static float s2h(long seconds) {
            return seconds / 3600f;
        }
    }
}
