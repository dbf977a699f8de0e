/*
 * Hilt base for ExitFragment that links the fragment to a generated fragment component and injects
 * its members when attached. The host context is wrapped once, the first time one is available,
 * and getContext serves that wrapper. A single FragmentComponentManager, built lazily under a
 * lock, supplies the component that inject() casts to ExitFragmentInjector. Layout inflation and
 * the default view model factory are also routed through Hilt.
 */
package com.torsazo.setup.exit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class HiltExitFragment extends Fragment
    implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;
  /**
   * Only written alongside the wrapper. A true value makes getContext hand back the stored wrapper
   * even once the base context is null.
   */
  private boolean contextMarker;
  private volatile FragmentComponentManager cachedComponentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Not reset here, so repeated onAttach calls through either overload inject only the first time.
   */
  private boolean injected = false;

  HiltExitFragment() {}

  HiltExitFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs its body only while no wrapper exists, so the wrapper and the flag both reflect the first
   * base context seen.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextMarker = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // The unlocked check avoids locking once the manager exists, and the check inside the lock
    // means createComponentManager runs at most once.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the component manager. This method can be overridden in order to provide a custom
   * component manager that extends {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextMarker) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Allows the first attach, or a repeat attach to the activity the wrapper already points at. A
    // different activity fails the check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		initializeComponentContext();

    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

		initializeComponentContext();

    inject();
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so if the injector throws, later attaches do not retry it.
      injected = true;
      ExitFragmentInjector injector = (ExitFragmentInjector) generatedComponent();
      ExitFragment fragment = (ExitFragment) UnsafeCasts.unsafeCast(this);
      injector.injectFragment(fragment);
    }
  }

  /**
   * Hilt uses this method to inflate the LayoutInflater that the Fragment uses. This wraps the
   * original LayoutInflater provided by Android and uses it as a base to create a new
   * LayoutInflater that is wrapped with a Hilt context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
