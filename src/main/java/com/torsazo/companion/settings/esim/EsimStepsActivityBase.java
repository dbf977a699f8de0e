/*
 * Activity base that injects EsimStepsActivity's members through its activity component once a
 * context becomes available. The constructor registers a context-available listener that calls
 * inject, the injected flag keeps injection to one run, and the component manager is built lazily
 * and reused by every generatedComponent call.
 */
package com.torsazo.companion.settings.esim;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class EsimStepsActivityBase extends com.torsazo.companion.base.m3.BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManagerHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  EsimStepsActivityBase(
      ) {
    super();
    // Registering here, in the constructor, puts the listener in place before the activity's
    // context becomes available, so the callback is not missed.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the component managed by this activity.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's getActivityFactory, whose result is the default
    // factory for ViewModels this activity requests without one.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the {@link ActivityComponentManager} used to provide the generated component.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on a volatile field: one manager per activity, and no lock once it
    // exists.
    if (componentManagerHolder == null) {
      synchronized (componentManagerLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  /** Creates the {@link ActivityComponentManager} used to provide the generated component. */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Inject the Hilt members into the using Activity. */
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeated context callback injects nothing;
      // the cast assumes the instance is an EsimStepsActivity.
      injected = true;
      ((EsimStepsActivityInjector) generatedComponent()).injectEsimStepsActivity(((EsimStepsActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
