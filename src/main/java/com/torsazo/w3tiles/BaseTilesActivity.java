/*
 * Gives an activity Hilt injection through a lazily created ActivityComponentManager and a
 * one-time call into TilesActivityInjector, with this cast to TilesActivity. The constructor
 * registers a context-available listener, so injection runs when the activity's context becomes
 * available rather than at construction. The default ViewModel factory is wrapped so Hilt can
 * build view models for this activity.
 */
package com.torsazo.w3tiles;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.torsazo.companion.base.m3.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseTilesActivity extends BaseActivity implements
        GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    BaseTilesActivity() {
        super();
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Unlocked check first, then a recheck under the lock, so concurrent first calls create
        // only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Set before the component call so any later context callback skips injection.
        if (!injected) {
            injected = true;
            ((TilesActivityInjector) generatedComponent())
                    .injectTilesActivity((TilesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        // Registered in the constructor so the listener is in place before the context is
        // dispatched.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
}
