/*
 * Fragment base that gives the watch-connection fragment a Hilt-wrapped Context and injects its
 * fields on attach. The first attach builds the wrapper. A lazily created FragmentComponentManager
 * then supplies the component whose inject fills the fragment. getContext, the layout inflater and
 * the default view model factory go through that wrapper or component.
 */
package com.torsazo.setup.connect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_WatchConnectionFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * The ContextWrapper for the component */
  private ContextWrapper baseContext;

  /**
   * Mirrors the Hilt getContext-fix flag: when the fix is disabled, getContext keeps returning the
   * wrapper while the superclass context is null.
   */
  private boolean injectedContextReady;

  private final Object componentManagerLock = new Object();

  /**
   * Volatile so the lock-free check in componentManager sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * Ensures the fragment's fields are injected only once.
   */
  private boolean injected = false;

  Hilt_WatchConnectionFragment() {
  }

  Hilt_WatchConnectionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Creates a ContextWrapper if the baseContext is not initialized. */
  private void initializeComponentContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      injectedContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before any attach the flag is false, so a missing host context gives null rather than a
    // wrapper around null.
    if (super.getContext() == null && !injectedContextReady) {
      return null;
    }
    initializeComponentContext();
    return baseContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = baseContext;
    // Because the wrapper is built once and kept, attaching to a different activity would leave it
    // on the old one; the check fails in that case.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Returns a LayoutInflater cloned into a context wrapped for this fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The clone carries the wrapper, so inflated views get the fragment-scoped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
        /* fragment= */ this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only the first caller builds the manager, and later reads skip the
    // lock.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  protected void inject() {
    if (!injected) {
      // Set before injecting so that, when both onAttach overloads run, injection still happens
      // once.
      injected = true;
      WatchConnectionFragmentComponent component = (WatchConnectionFragmentComponent) generatedComponent();
      WatchConnectionFragment injectedFragment = (WatchConnectionFragment) UnsafeCasts.unsafeCast(this);
      component.inject(injectedFragment);
    }
  }
}
