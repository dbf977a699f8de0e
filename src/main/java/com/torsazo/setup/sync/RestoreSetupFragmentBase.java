/*
 * Hilt injection base for a RestoreSetupFragment subclass. On attach it builds one context wrapper
 * bound to this fragment. It then injects once through the component that componentManager()
 * creates lazily. getContext and onGetLayoutInflater expose the wrapper, so lookups and inflated
 * views resolve through that component.
 */
package com.torsazo.setup.sync;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class RestoreSetupFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Lazily built manager. It is volatile so the unlocked check in componentManager() is reliable.
   */
  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  /**
   * Set on first wrap and reused afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Read once from the host context. When true, a detached getContext still returns the wrapper.
   */
  private boolean disableGetContextFix;

  /**
   * Ensures the component injects this fragment at most once.
   */
  private boolean injected = false;

  RestoreSetupFragmentBase() {
    super();
  }

  RestoreSetupFragmentBase(int layoutResourceId) {
    super(layoutResourceId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Both fields are filled only the first time, while componentContext is still null.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Rechecked inside the lock so two threads cannot both create a manager.
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // While detached, returns null unless the getContext fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Creates the wrapper on first use, then always returns the same one.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Throws if the existing wrapper's activity differs from the one now attaching.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Wraps the context before injecting, and injects only if no earlier attach has.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through this clone gives views a context linked to this fragment's component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so repeat attaches do nothing. The unchecked cast expects a
      // RestoreSetupFragment.
      injected = true;
      ((RestoreSetupFragmentComponent) generatedComponent()).injectRestoreSetupFragment((RestoreSetupFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles its ViewModels and delegates others to the default factory passed in.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
