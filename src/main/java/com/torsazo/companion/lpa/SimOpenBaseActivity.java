/*
 * Base activity of the eSIM (LPA) screens that makes them Hilt-injectable. The component manager
 * is created on first demand. A context-available listener then injects the activity through
 * LpaEntryPoints.Activities as soon as the activity's context exists.
 */
package com.torsazo.companion.lpa;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the eSIM (LPA) activities: builds the activity component on demand and injects the
 * activity once its context is available.
 */
public class SimOpenBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private ActivityComponentManager componentManager;
    private boolean injected;

    public SimOpenBaseActivity() {
        // Registered in the constructor because ComponentActivity dispatches context-available
        // callbacks at the start of onCreate, so injected fields are set before subclass onCreate
        // code reads them.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final synchronized ActivityComponentManager componentManager() {
        // Synchronized lazy creation, so concurrent callers share one manager.
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void inject() {
        if (injected) {
            return;
        }
        injected = true;
        LpaEntryPoints.Activities component = (LpaEntryPoints.Activities) generatedComponent();
        // A JupiterEsimActivity goes through its own entry point so its subclass fields are
        // injected; any other subclass gets only the members of the base entry point.
        if (this instanceof JupiterEsimActivity) {
            component.injectJupiterEsimActivity((JupiterEsimActivity) this);
        } else {
            component.injectSimOpenBaseActivity(this);
        }
    }
}
