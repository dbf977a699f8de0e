/*
 * Fragment base that joins a Hilt fragment component to the fragment lifecycle. On attach it wraps
 * the host context once, then injects the subclass a single time through
 * GoogleAccountsFragmentInjector. getContext and onGetLayoutInflater both return wrapped contexts,
 * so anything built through them can reach the fragment's component. The component manager is
 * created lazily on first use and shared by every generatedComponent call, including the one
 * inside inject.
 */
package com.torsazo.companion.settings.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInjectableFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Set together with the wrapper; when true, getContext keeps returning the wrapper after the
   * fragment detaches instead of null.
   */
  private boolean hiltContextFlag;

  private volatile FragmentComponentManager componentManagerHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so members are set on the first attach only; any later attach skips injection.
   */
  private boolean injected = false;

  /**
   * Package-private constructors, so only classes in this package can extend it; the second
   * forwards a layout id to Fragment's content-layout constructor.
   */
  HiltInjectableFragment() {
  }

  HiltInjectableFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The wrapper from the first attach is never rebuilt, so attaching again to a different
    // activity fails this check rather than keep a wrapper bound to the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // super.getContext is called because this class overrides getContext to return the wrapper,
      // which is still null at this point.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the {@link Context} that this fragment belongs to.
   */
  @Override
  public Context getContext() {
    // Before attach or after detach the host context is null; unless the flag is set, callers get
    // null rather than the old wrapper.
    if (super.getContext() == null && !hiltContextFlag) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  /**
   * Returns the {@link FragmentComponentManager} used to provide the generated component.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read lets later calls skip the lock, and the second
    // check stops two threads from each creating a manager.
    if (componentManagerHolder == null) {
      synchronized (componentManagerLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  /** Creates the {@link FragmentComponentManager} used to provide the generated component. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the component managed by this fragment.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater around a wrapped context lets views inflated for this fragment look up
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Passes the superclass factory to Hilt's getFragmentFactory, whose result becomes the factory
   * used when a ViewModel is requested without one.
   */
  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
      this,
      super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a nested or repeated call cannot inject
      // twice; the cast assumes this object is a GoogleAccountsSettingFragment.
      injected = true;
      ((GoogleAccountsFragmentInjector) generatedComponent()).injectGoogleAccountsSettingFragment(((GoogleAccountsSettingFragment) UnsafeCasts.unsafeCast(this)));
    }
  }
}
