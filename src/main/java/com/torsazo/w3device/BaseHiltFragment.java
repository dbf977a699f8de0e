/*
 * Supplies Hilt injection for a fragment: a lazily created FragmentComponentManager, a context
 * wrapper bound to this fragment, and a one-time call into ContainerFragmentInjector. On either
 * onAttach overload, the wrapper is built from the host context and then inject() runs. inject()
 * casts this to ContainerFragment, so a subclass of any other type fails there. getContext and
 * onGetLayoutInflater hand out wrapped contexts so lookups and inflated views reach the fragment's
 * component. The default ViewModel factory is wrapped so Hilt can build view models.
 */
package com.torsazo.w3device;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Written once under componentManagerLock; volatile lets the unlocked first check in
     * componentManagerInternal see a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Keeps inject() to a single injection even though both onAttach overloads call it.
     */
    private boolean injected = false;

    /**
     * Read from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the old wrapper after super.getContext() becomes null.
     */
    private boolean disableGetContextFix;

    private ContextWrapper componentContext;

    protected BaseHiltFragment() {
        super();
    }

    protected BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper and reads the flag only on the first call; later attaches reuse it, which
     * is why onAttach(Activity) checks the activity matches.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager componentManager() {
        return componentManagerInternal();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before any attach the flag is still false, so a null host context always yields null
        // here.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the stock factory so Hilt can create injected view models scoped to this fragment.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ContainerFragmentInjector) generatedComponent())
                    .injectContainerFragment((ContainerFragment) UnsafeCasts.unsafeCast(this));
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
        // Because the wrapper is never rebuilt, a second attach must come from the same activity
        // or an IllegalStateException is thrown.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper so views inflated for this fragment resolve the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManagerInternal() {
        // Double-checked locking: an unlocked fast path, then a recheck under the lock so
        // concurrent first calls create exactly one manager through createComponentManager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
