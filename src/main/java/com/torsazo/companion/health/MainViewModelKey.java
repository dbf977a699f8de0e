/*
 * Returns the main view model's fully qualified class name as its key.
 */
package com.torsazo.companion.health;

public final class MainViewModelKey {
    public static String provide() {
        return "com.torsazo.companion.health.MainViewModel";
    }
}
