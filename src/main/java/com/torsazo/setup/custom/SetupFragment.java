/*
 * Gives setup screens their Hilt wiring: a lazily built component manager, a context wrapper bound
 * to it, Hilt's view-model factory and an inflater cloned into the component context. The
 * navigator reaches the public field through the component's inject method, which calls the
 * injector.
 */
package com.torsazo.setup.custom;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.torsazo.setup.SetupFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import setup.SetupNavigator;

/**
 * Base of the setup screens that drive the flow through the shared {@link SetupNavigator} (terms
 * of service, CDM discovery, the vendor account): a Hilt fragment, injected once per instance on
 * first attach by the activity's fragment component.
 */
public abstract class SetupFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public SetupNavigator setupNavigator;

  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;
  /**
   * The field is volatile for the double-checked lock in componentManager, so another thread sees
   * a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  public SetupNavigator getSetupNavigator() {
    return setupNavigator;
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // The wrapper is made once, from the first attached context, and that same wrapper is
      // returned from then on.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When the fragment is detached this returns null, as a plain fragment would, unless Hilt's
    // context fix is disabled for this app.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models requested through the default factory get Hilt's factory, which falls back to
    // the fragment's usual factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Both attach overloads call this method, so the flag keeps injection to a single run per
   * instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SetupFragmentInjector.Component) generatedComponent()).injectSetupFragment(this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper already made for another activity fails this check, so a fragment reattached
    // elsewhere stops here instead of keeping the old component context.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into the component context, so views this fragment inflates see that
    // context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
