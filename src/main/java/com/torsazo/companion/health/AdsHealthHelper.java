package com.torsazo.companion.health;

import android.app.Activity;

/** The health home's advert helper. No advert service is served here: it shows none. */
public class AdsHealthHelper {
    final Activity activity;

    public AdsHealthHelper(Activity activity) {
        this.activity = activity;
    }
}
