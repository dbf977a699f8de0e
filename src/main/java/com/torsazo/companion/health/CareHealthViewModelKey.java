/*
 * Returns the care health view model's fully qualified class name as its key.
 */
package com.torsazo.companion.health;

public final class CareHealthViewModelKey {
    public static String provide() {
        return "com.torsazo.companion.health.CareHealthViewModel";
    }
}
