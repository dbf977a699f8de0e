/*
 * Base view-binding fragment that injects DownloadedWatchfaceFrg through Hilt. On attach, it wraps
 * the host context once in a component-aware ContextWrapper and injects once through
 * DownloadedWatchfaceFrgInjector. getContext and onGetLayoutInflater expose that wrapper, so
 * callers and inflated views share the fragment's component. The component manager is created
 * lazily under a lock.
 */
package com.torsazo.companion.watchfacecenter.feature;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltViewBindingFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper after super.getContext() has become null.
   */
  private boolean hasHiltContext;

  private volatile FragmentComponentManager componentManagerImpl;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {

    // Returns null before the first attach, when there is neither a host context nor the flag.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Wraps only once, so a later attach reuses the first wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking on the volatile field; the inner null check stops two threads from both
   * creating a manager.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManagerImpl == null) {
      synchronized (componentLock) {
        if (componentManagerImpl == null) {
          componentManagerImpl = createComponentManager();
        }
      }
    }
    return componentManagerImpl;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  HiltViewBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflateBlock) {
    super(inflateBlock);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Both onAttach overloads call this method, and the flag keeps injection to a single run. The
   * cast assumes that the runtime object is a DownloadedWatchfaceFrg.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DownloadedWatchfaceFrgInjector) generatedComponent()).inject((DownloadedWatchfaceFrg) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into a component wrapper, so views inflated here resolve against this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initializeComponentContext, so only a wrapper from an earlier attach is
    // checked against the new activity.
    ContextWrapper componentContext = this.componentContext;
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
