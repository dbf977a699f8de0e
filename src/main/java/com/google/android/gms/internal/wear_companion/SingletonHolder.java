/*
 * Holds the single StateFactory created when this class loads.
 */
package com.google.android.gms.internal.wear_companion;

final class SingletonHolder {
    private static final StateFactory instance = new StateFactory();

    static StateFactory getInstance() {
        return instance;
    }
}
