/*
 * Sets the main view model's injected members. The repositories are assigned straight to its
 * fields, while the configuration goes through setConfigValue, so injecting it also publishes the
 * first cards.
 */
package com.torsazo.companion.health;

import cardapi.CardRepository;
import healthapi.HealthRepository;

public final class MainViewModelInjector {
    public static void injectConfigValue(MainViewModel model, String configValue) {
        model.setConfigValue(configValue);
    }

    public static void injectHealthRepository(MainViewModel model, HealthRepository repository) {
        model.healthRepository = repository;
    }

    public static void injectCardRepository(MainViewModel model, CardRepository repository) {
        model.cardRepository = repository;
    }
}
