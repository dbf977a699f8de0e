/*
 * Base view-binding fragment that injects WatchfaceEditFrg through Hilt. On attach, it wraps the
 * host context once in a component-aware ContextWrapper. It then injects the fragment through
 * WatchfaceEditFragmentInjector, guarded so that injection happens only once. getContext hands out
 * that wrapper, and onGetLayoutInflater clones the inflater into a wrapper, so inflated views see
 * the same component. The component manager is created lazily under a lock and is shared by
 * generatedComponent and inject.
 */
package com.torsazo.companion.aw.wear3.watchface.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import com.torsazo.companion.watchfacecenter.feature.BaseBindingFragment;

public abstract class HiltWatchfaceEditFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<VB> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Created once by initializeComponentContext and returned by getContext in place of the raw host
   * context.
   */
  private ContextWrapper componentContext;

  /**
   * Set from the Hilt flag when the wrapper is created. When true, getContext keeps returning the
   * wrapper even after super.getContext() has become null.
   */
  private boolean hasHiltContext;

  private volatile FragmentComponentManager componentManagerImpl;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {

    // Before attach there is no host context and the flag is still false, so null is returned as a
    // plain fragment would.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Only the first call wraps a context; later attaches keep the first wrapper, and the check in
    // onAttach(Activity) relies on this.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Same double-checked locking as the activity: the volatile read avoids the lock once the
   * manager exists.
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

  /**
   * The inflate block is passed straight to BaseBindingFragment, which uses it to create the view
   * binding.
   */
  HiltWatchfaceEditFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflateBlock) {
    super(inflateBlock);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag makes injection happen once even though both onAttach overloads call this method. The
   * cast assumes that the runtime object is a WatchfaceEditFrg.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WatchfaceEditFragmentInjector) generatedComponent()).inject((WatchfaceEditFrg) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is created before inject, so the component is reached through an attached
    // context.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A cloned inflater bound to a component wrapper is returned, so views inflated by this
    // fragment resolve against the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is read before initializeComponentContext runs, so the check only sees a wrapper
    // left from an earlier attach.
    ContextWrapper componentContext = this.componentContext;
    // Fails when the fragment was attached before to a different activity, because its first
    // wrapper would then point at a stale host.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
