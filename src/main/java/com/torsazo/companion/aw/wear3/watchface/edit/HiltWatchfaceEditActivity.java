/*
 * Base activity that injects dependencies into EditWatchfaceActivity through Hilt. The constructor
 * registers a context-available listener. When the activity gets its context, the listener calls
 * injectOnContextAvailable, which casts the lazily created component to
 * WatchfaceEditActivityInjector and injects the activity once. The default ViewModel factory is
 * wrapped so that Hilt can supply view models.
 */
package com.torsazo.companion.aw.wear3.watchface.edit;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltWatchfaceEditActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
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
   * Double-checked locking: the volatile field lets later calls skip the lock, and the second null
   * check stops two threads from both creating a manager.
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
   * The injected flag turns any later context callback into a no-op. The cast assumes that the
   * runtime object is an EditWatchfaceActivity.
   */
  protected void injectOnContextAvailable() {
    if (!injected) {
      injected = true;
      ((WatchfaceEditActivityInjector) generatedComponent()).inject(
          (EditWatchfaceActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
   * The listener is registered at construction, so it is in place before the activity's context
   * becomes available.
   */
  HiltWatchfaceEditActivity() {
    registerContextListener();
  }
}
