/*
 * Creates a main view model that has no cards published yet.
 */
package com.torsazo.companion.health;

import android.app.Application;

public final class MainViewModelFactory {
    public static MainViewModel create(Application application) {
        return new MainViewModel(application);
    }
}
