/*
 * Hilt base for the bug-report fragment. On attach it wraps the host context in a component
 * context and injects the fragment once through BugReportFragmentInjector. After that, getContext
 * and the layout inflater both use that wrapper. The component manager is created lazily under a
 * lock and supplies the generated component used for injection, and ViewModels come from a Hilt
 * factory wrapped around the default one.
 */
package com.torsazo.companion.settings.system.developertools.bugreport;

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
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * A {@link Fragment} that gets injected by Hilt. Used as the superclass of {@link
 * BugReportFragment}.
 */
public abstract class InjectableBugReportFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Holds whether the get-context fix flag is disabled; when true, getContext keeps returning the
   * wrapper after the fragment's own context is gone.
   */
  private boolean contextInitialized;

  InjectableBugReportFragment() {
  }

  /** Creates a new injectable {@code BugReportFragment}. */
  InjectableBugReportFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Builds the wrapper only once. It needs a non-null super.getContext(), which holds on every
    // call path: after attach, or once the wrapper already exists.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the lock stops two threads from each creating one.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the {@link FragmentComponentManager}.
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
    // Before attach, or after detach with the fix enabled, there is no host context, so null is
    // returned instead of wrapping null.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails when a wrapper from an earlier attach belongs to a different activity, because that
    // wrapper and its component were built for the first one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    // Both onAttach overloads call this, and the flag limits injection to once per instance. The
    // cast requires the runtime class to be BugReportFragment.
    if (!injected) {
      injected = true;
      ((BugReportFragmentInjector) generatedComponent())
          .injectBugReportFragment((BugReportFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so that views inflated for this fragment reach the same Hilt
    // component.
    return cloneInContext.cloneInContext(
        FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }
}
