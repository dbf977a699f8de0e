package com.torsazo.companion.health;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import healthapi.HealthRepository;

/** The care (family) health view's data, from the health server. */
public class CareHealthViewModel extends AndroidViewModel {
    HealthRepository healthRepository;

    public CareHealthViewModel(Application application) {
        super(application);
    }
}
