/*
 * Sets the care health view model's health repository field, which its constructor leaves null.
 */
package com.torsazo.companion.health;

import healthapi.HealthRepository;

public final class CareHealthViewModelInjector {
    public static void injectHealthRepository(CareHealthViewModel model, HealthRepository repository) {
        model.healthRepository = repository;
    }
}
