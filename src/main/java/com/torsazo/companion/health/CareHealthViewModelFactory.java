/*
 * Creates a care health view model for the application; its repository is set separately.
 */
package com.torsazo.companion.health;

import android.app.Application;

public final class CareHealthViewModelFactory {
    public static CareHealthViewModel create(Application application) {
        return new CareHealthViewModel(application);
    }
}
