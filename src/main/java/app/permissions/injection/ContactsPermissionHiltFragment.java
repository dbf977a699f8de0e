/*
 * Connects a permission dialog fragment to Hilt injection. Each onAttach overload wraps the host
 * context in a component-aware ContextWrapper first, then injects the ContactsPermissionFragment
 * subclass once through the lazily built fragment component, cast to ContactsPermissionInjector.
 * From then on getContext and the layout inflater return component-aware contexts, and the
 * ViewModel factory goes through Hilt's DefaultViewModelFactories.
 */
package app.permissions.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torsazo.setup.PermissionBaseDialogFragment;
import com.torsazo.setup.permissions.ContactsPermissionFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ContactsPermissionHiltFragment extends PermissionBaseDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper hiltContext;
    /**
     * Computed once alongside the wrapper; when true, getContext still returns the wrapper after
     * the base context becomes null.
     */
    private boolean contextReady;
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManagerCache;
    /**
     * Flipped before the injector runs, so a later attach skips injection even if the first
     * attempt threw.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the volatile read lets later calls avoid the lock, and
     * createComponentManager runs at most once.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before any attach the base context is null and the flag is false, so this returns null.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initializeComponentContext();
        return this.hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Needs the component to implement ContactsPermissionInjector and this object to be a
     * ContactsPermissionFragment; otherwise a cast throws ClassCastException.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ContactsPermissionInjector) generatedComponent()).injectContactsPermissionFragment(
                    (ContactsPermissionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater around a new wrapper, giving inflated views a context tied
        // to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // A second attach must resolve the existing wrapper to the same activity, or the state
        // check fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
