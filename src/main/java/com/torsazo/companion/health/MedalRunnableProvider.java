package com.torsazo.companion.health;

import androidx.fragment.app.FragmentActivity;

public final class MedalRunnableProvider {
    /** The medal center's back action: closes it. */
    public static Runnable provide(MedalCenterModule module, FragmentActivity activity) {
        return activity::finish;
    }
}
