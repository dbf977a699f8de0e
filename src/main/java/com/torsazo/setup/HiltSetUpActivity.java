/*
 * Base activity that injects the concrete Wear3SetUpActivity through an ActivityComponentManager
 * that it creates lazily. The constructor registers a context listener, so injection runs when the
 * activity first gets its context. The injected flag limits injection to one run. View models get
 * a component-aware factory that wraps the superclass factory.
 */
package com.torsazo.setup;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.torsazo.companion.base.m3.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltSetUpActivity extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  HiltSetUpActivity() {
    // This has to run in the constructor so the listener exists before the activity receives its
    // context.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns the component manager, creating it on first use. */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses may override this to supply a different manager. It runs at most once per instance,
   * through componentManager().
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  protected void injectActivity() {
    // The flag is set before the inject call, so a repeated context callback does not inject
    // twice. The cast requires this instance to be a Wear3SetUpActivity.
    if (!injected) {
      injected = true;
      ((Wear3SetUpActivityInjector) generatedComponent())
          .inject((Wear3SetUpActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
