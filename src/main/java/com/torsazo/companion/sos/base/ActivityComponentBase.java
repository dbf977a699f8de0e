/*
 * Declares one abstract members-injection method per activity, which the component's
 * implementation fills in. It adapts the injector interfaces it implements onto those methods. The
 * final overloads of inject forward the watch-face center, watch-face edit and setup activities to
 * their named methods. fragmentComponentBuilder hands Hilt's fragment component manager the
 * builder from the abstract getter.
 */
package com.torsazo.companion.sos.base;

import com.torsazo.companion.aw.ui.main.HomeActivity;
import com.torsazo.companion.aw.watchfacecenter.AWWatchFaceActivity;
import com.torsazo.companion.settings.DeviceSettingsActivity;
import com.torsazo.companion.watchfacecenter.feature.WatchfaceCenterActivity;
import com.torsazo.setup.Wear3SetUpActivity;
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
        com.torsazo.companion.lpa.LpaEntryPoints.Activities, com.torsazo.w3tiles.TilesActivityInjector,
        com.torsazo.companion.watchfacecenter.feature.WatchfaceCenterActivityInjector,
        com.torsazo.setup.Wear3SetUpActivityInjector, com.torsazo.companion.settings.esim.EsimStepsActivityInjector,
        com.torsazo.companion.aw.wear3.watchface.edit.WatchfaceEditActivityInjector {

    /**
     * By Dagger's rule, a void method taking one argument injects that argument's members. The
     * implementing subclass supplies it.
     */
    public abstract void injectHomeActivity(HomeActivity activity);

    public abstract void injectWatchfaceCenterActivity(WatchfaceCenterActivity activity);

    public abstract void injectWear3SetUpActivity(Wear3SetUpActivity activity);

    public abstract void injectDeviceSettingsActivity(DeviceSettingsActivity activity);

    public abstract void injectAwWatchFaceActivity(AWWatchFaceActivity activity);

    /** The injector types of the watch-face center and setup bases name their method inject. */
    @Override
    public final void inject(WatchfaceCenterActivity activity) {
        // The bridge is final and only forwards, so each activity keeps a single injection method
        // for the implementation to provide.
        injectWatchfaceCenterActivity(activity);
    }

    public abstract void injectEditWatchfaceActivity(
            com.torsazo.companion.aw.wear3.watchface.edit.EditWatchfaceActivity activity);

    @Override
    public final void inject(com.torsazo.companion.aw.wear3.watchface.edit.EditWatchfaceActivity activity) {
        // The watch-face edit activity's injector also calls inject, and is routed here to
        // injectEditWatchfaceActivity.
        injectEditWatchfaceActivity(activity);
    }

    @Override
    public final void inject(Wear3SetUpActivity activity) {
        // The setup activity's injector call lands here and goes to injectWear3SetUpActivity.
        injectWear3SetUpActivity(activity);
    }

    public abstract FragmentComponentBuilder getFragmentComponentBuilder();

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Hilt's FragmentComponentManager calls this through its entry point to build each
        // fragment's component, so the builder must come from this activity component.
        return getFragmentComponentBuilder();
    }
}
