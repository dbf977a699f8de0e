/*
 * Returns a fresh CardTouchCallback whose adapter is still null.
 */
package com.torsazo.companion.health;

public final class CardTouchCallbackProvider {
    public static CardTouchCallback provide(CardManagementModule module) {
        return new CardTouchCallback();
    }
}
