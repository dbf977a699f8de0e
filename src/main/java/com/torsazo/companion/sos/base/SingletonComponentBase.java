package com.torsazo.companion.sos.base;

import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Type of the application's graph ({@link AppComponent}'s singleton component): what {@link App}
 * and Hilt's runtime ask of it. Activities reach their retained component, services their service
 * component, and fragments the get-context flag through Hilt's entry points here.
 */
public abstract class SingletonComponentBase implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    public abstract void injectApp(App app);

    public abstract ServiceComponentBuilder getServiceComponentBuilder();

    public abstract ActivityRetainedComponentBuilder getRetainedComponentBuilder();

    /** The set behind {@link FragmentGetContextFix}'s flag. */
    public abstract Set<Boolean> getBooleanSet();

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return getRetainedComponentBuilder();
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return getServiceComponentBuilder();
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return getBooleanSet();
    }
}
