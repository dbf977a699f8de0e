/*
 * Adds Hilt injection to a preference fragment. On attach it wraps the host context, lazily builds
 * a component manager and injects the fragment through DisplayFragmentInjector. The wrapped
 * context is returned from getContext and used for the layout inflater, so lookups and inflated
 * views see the fragment's component. The manager is created once behind a lock, while the wrapper
 * null check and the injected flag let repeated attach calls do their work only once.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.torsazo.companion.settings.BasePreferenceFragment;
import com.torsazo.companion.settings.display.DisplayFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseHiltPreferenceFragment extends BasePreferenceFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The body runs only while no wrapper exists. hasBaseContext stores the result of
     * FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context.
     */
    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside it stops two threads from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized(this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }

        return this.componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    @Nullable
    public Context getContext() {
        // Returns null when unattached unless hasBaseContext is true. In that case it goes on to
        // the cached or newly created wrapper.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call inject, so the flag limits injection to a single pass. The
        // casts require the component to implement DisplayFragmentInjector and this fragment to be
        // a DisplayFragment.
        if (!this.injected) {
            this.injected = true;
            ((DisplayFragmentInjector)this.generatedComponent()).injectDisplayFragment((DisplayFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapped context makes views inflated by this fragment see its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects re-attachment to a different activity than the one the existing wrapper came
        // from.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
