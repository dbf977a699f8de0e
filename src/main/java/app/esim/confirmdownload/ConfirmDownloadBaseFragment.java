/*
 * Adds Hilt injection to the confirm-download fragment. On attach it wraps the host context in a
 * component-aware context. It then has the lazily created FragmentComponentManager's component
 * inject the fragment, at most once per instance. getContext, the layout inflater and the default
 * ViewModel factory all go through that component, so views and ViewModels created later can be
 * injected too.
 */
package app.esim.confirmdownload;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torsazo.companion.settings.esim.EsimBaseFragment;
import com.torsazo.companion.settings.esim.confirmdownload.ConfirmDownloadFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ConfirmDownloadBaseFragment extends EsimBaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * Created lazily by componentManager() with double-checked locking on componentLock; volatile
     * makes the finished manager visible to other threads.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    /**
     * When the getContext fix flag is disabled this is true, and getContext returns the existing
     * wrapper instead of null once the base context is gone.
     */
    private boolean contextReady;
    /**
     * Both onAttach overloads call inject(), so this flag stops a second injection.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because the overridden getContext() calls back into this
            // method and would recurse.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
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
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The cast assumes this instance is a ConfirmDownloadFragment; the component's injector
        // then fills its fields.
        if (!this.injected) {
            this.injected = true;
            ((ConfirmDownloadInjector) generatedComponent()).injectConfirmDownloadFragment((ConfirmDownloadFragment) UnsafeCasts.unsafeCast(this));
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
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating with the cloned inflater gives views a component-aware context, so they can be
        // injected from this fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingContext = this.componentContext;
        boolean valid = true;
        // An existing wrapper tied to a different activity means this same instance was attached
        // to a new host; checkState then throws IllegalStateException.
        if (!(existingContext == null || FragmentComponentManager.findActivity(existingContext) == activity)) {
            valid = false;
        }
        dagger.hilt.internal.Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
