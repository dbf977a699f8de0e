/*
 * Base activity, extending BaseActivity, that injects WatchfaceCenterActivity through Hilt. The
 * constructor registers a listener. Once a context is available, the listener casts the lazily
 * created component to WatchfaceCenterActivityInjector and injects the activity a single time. The
 * default ViewModel factory is wrapped so that Hilt can supply view models.
 */
package com.torsazo.companion.watchfacecenter.feature;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.torsazo.companion.base.m3.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltWatchfaceCenterActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  // Generated component holder state.
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The volatile read skips the lock after creation, and the inner check prevents two threads from
   * creating duplicate managers.
   */
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Creates the {@link ActivityComponentManager} for this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The flag makes repeated context callbacks no-ops. The cast assumes that the runtime object is
   * a WatchfaceCenterActivity.
   */
  protected void injectOnContextAvailable() {
    if (!injected) {
      injected = true;
      ((WatchfaceCenterActivityInjector) generatedComponent()).inject(
          (WatchfaceCenterActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnContextAvailable();
      }
    });
  }

  /**
   * Registering in the constructor ensures the listener exists before the context becomes
   * available.
   */
  HiltWatchfaceCenterActivity() {
    registerContextListener();
  }
}
