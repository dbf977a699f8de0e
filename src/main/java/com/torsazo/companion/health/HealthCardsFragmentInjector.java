/*
 * Assigns the given card repository to the fragment's package-visible field.
 */
package com.torsazo.companion.health;

import cardapi.CardRepository;

public final class HealthCardsFragmentInjector {
    public static void injectCardRepository(HealthCardsFragment fragment, CardRepository repository) {
        fragment.cardRepository = repository;
    }
}
