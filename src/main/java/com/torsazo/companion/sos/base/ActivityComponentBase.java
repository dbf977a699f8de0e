package com.torsazo.companion.sos.base;

import com.torsazo.companion.aw.ui.main.HomeActivity;
import com.torsazo.companion.health.HealthEntryPoints;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app graph's activity component: injects the app's Hilt activities, hands out the fragment
 * component builder and the activity's view model factory.
 */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, HealthEntryPoints.Activities,
        com.torsazo.companion.lpa.LpaEntryPoints.Activities {

    public abstract void injectHomeActivity(HomeActivity activity);

    public abstract FragmentComponentBuilder getFragmentComponentBuilder();

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return getFragmentComponentBuilder();
    }
}
