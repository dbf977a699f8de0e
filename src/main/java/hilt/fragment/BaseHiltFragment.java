/*
 * Adds Hilt injection to a preference fragment by hand. On attach it wraps the host context in a
 * component context and then injects once, casting its component to SoundFragmentComponent. The
 * FragmentComponentManager behind that component is built lazily and reused. getContext and the
 * layout inflater both hand out the wrapped context, so lookups see the fragment's component.
 */
package hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torsazo.companion.settings.BasePreferenceFragment;
import com.torsazo.companion.settings.sound.SoundFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment extends BasePreferenceFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper baseContext;
    private boolean contextAttached;
    /**
     * volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager manager;
    private final Object lock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        // Created once, on first attach; later calls keep the first wrapper, which
        // onAttach(Activity) relies on to detect a different host.
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True only when the get-context fix flag is disabled, which lets getContext keep
            // returning the wrapper after detach.
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.manager == null) {
            synchronized (this.lock) {
                if (this.manager == null) {
                    this.manager = createComponentManager();
                }
            }
        }
        return this.manager;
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
        // Returns null before the first attach, and also after detach when the fix is on, as a
        // detached fragment would.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        initializeComponentContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Requires the component to implement SoundFragmentComponent and this object to be a
     * SoundFragment, or the casts throw ClassCastException; the flag turns repeat calls from
     * either onAttach overload into no-ops.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SoundFragmentComponent) generatedComponent()).injectSoundFragment((SoundFragment) UnsafeCasts.unsafeCast(this));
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
        // Cloning the inflater into a component wrapper lets inflated views reach the fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // The state check fails if an earlier wrapper belongs to a different activity, as when a
        // retained fragment is reattached.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
