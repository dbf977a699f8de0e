package com.torsazo.companion.sos.base;

import com.torsazo.companion.health.HealthEntryPoints;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/** The app graph's fragment component: injects the app's Hilt fragments and gives their view model factory. */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, HealthEntryPoints.Fragments,
        com.torsazo.w3device.ContainerFragmentInjector, com.torsazo.companion.aw.ui.main.HomeFragmentEntryPoint,
        com.torsazo.companion.lpa.LpaEntryPoints.Fragments, app.settings2.SettingsInjector,
        com.torsazo.companion.settings.gestures.GesturesFragmentInjector {
}
