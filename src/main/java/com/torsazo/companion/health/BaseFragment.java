/*
 * Ties the health fragments to Hilt. It creates the fragment's component manager lazily, wraps the
 * fragment's context in a component-aware wrapper, and routes default ViewModel creation through
 * Hilt's factory. On the first attach it casts the generated component to the health fragment
 * entry points and calls the inject method that matches the concrete subclass.
 */
package com.torsazo.companion.health;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the health fragments: builds the fragment component from the host activity's and
 * injects the fragment once, when it is attached.
 */
public class BaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    private FragmentComponentManager componentManager;
    private ContextWrapper componentContext;
    private boolean injected;

    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final synchronized FragmentComponentManager componentManager() {
        // The manager is created lazily, and the method is synchronized so that concurrent first
        // calls still share one manager.
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, and after detach, the framework has no context, and null is passed on
        // rather than wrapping it.
        if (super.getContext() == null) {
            return null;
        }
        if (componentContext == null) {
            // The wrapper is made once, from the first non-null context, and is reused on later
            // calls.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attach can happen more than once, for example when a fragment is detached and attached
        // again, and the flag keeps injection to the first attach.
        if (injected) {
            return;
        }
        injected = true;
        // The cast assumes the fragment component implements HealthEntryPoints.Fragments; if it
        // does not, this throws a ClassCastException at attach time.
        HealthEntryPoints.Fragments component = (HealthEntryPoints.Fragments) generatedComponent();
        // Each subclass is checked by its own type; a subclass not listed here is attached without
        // any injection.
        if (this instanceof AdsHealthFragment) {
            component.injectAdsHealthFragment((AdsHealthFragment) this);
        } else if (this instanceof HealthCardsFragment) {
            component.injectHealthCardsFragment((HealthCardsFragment) this);
        } else if (this instanceof HealthPageFragment) {
            component.injectHealthPageFragment((HealthPageFragment) this);
        }
    }
}
