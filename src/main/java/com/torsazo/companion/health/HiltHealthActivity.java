/*
 * Builds one ActivityComponentManager lazily. Once the activity's context is available, it casts
 * the generated component to HealthEntryPoints.Activities and calls the inject method that matches
 * the concrete subclass. The injected flag limits this to one run per instance.
 */
package com.torsazo.companion.health;

import androidx.lifecycle.ViewModelProvider;

import com.torsazo.companion.base.m3.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the health activities: builds the activity component on demand and injects the
 * activity once its context is available.
 */
public abstract class HiltHealthActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private ActivityComponentManager componentManager;
    private boolean injected;

    /**
     * The context-available listener runs during super.onCreate, so subclasses can read injected
     * fields as soon as super.onCreate returns.
     */
    HiltHealthActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final synchronized ActivityComponentManager componentManager() {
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
        // View models obtained through the default factory are created by Hilt's activity factory,
        // which wraps the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void inject() {
        if (injected) {
            return;
        }
        injected = true;
        HealthEntryPoints.Activities component = (HealthEntryPoints.Activities) generatedComponent();
        // A subclass other than these three is not injected, though the flag is still set.
        if (this instanceof CareHealthActivity) {
            component.injectCareHealthActivity((CareHealthActivity) this);
        } else if (this instanceof MedalCenterActivity) {
            component.injectMedalCenterActivity((MedalCenterActivity) this);
        } else if (this instanceof CardManagementActivity) {
            component.injectCardManagementActivity((CardManagementActivity) this);
        }
    }
}
