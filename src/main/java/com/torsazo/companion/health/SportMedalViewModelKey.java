/*
 * Returns the sport medal view model's fully qualified class name as its key.
 */
package com.torsazo.companion.health;

public final class SportMedalViewModelKey {
    public static String provide() {
        return "com.torsazo.companion.health.SportMedalViewModel";
    }
}
