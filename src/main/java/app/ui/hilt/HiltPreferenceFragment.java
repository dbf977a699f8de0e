/*
 * Adds Hilt dependency injection to a preference fragment through a FragmentComponentManager that
 * is created lazily, once per instance. On attach, the fragment's context is wrapped by the
 * manager. The fragment then injects itself at most once by casting the generated component to
 * PrivacyFragmentInjector and itself to PrivacyFragment. getContext and the layout inflater both
 * hand out wrapped contexts, and ViewModels get Hilt's fragment factory layered over the base one.
 * Concrete subclasses must be PrivacyFragment instances or the cast in inject fails.
 */
package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torsazo.companion.settings.BasePreferenceFragment;
import com.torsazo.companion.settings.privacy.PrivacyFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltPreferenceFragment extends BasePreferenceFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * volatile is what makes the double-checked locking in componentManager() publish a fully
     * built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;
    private boolean hasWrappedContext;
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds the wrapper, so later attaches keep the context from the
        // first attach.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When this flag is true, getContext keeps returning the wrapper even after the base
            // context has gone null.
            hasWrappedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking so the manager is created only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; componentManager() calls it under the lock at most once per instance.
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
        // Returns null only when the base context is gone and the flag from
        // initializeComponentContext is false; otherwise it returns the wrapper.
        if (super.getContext() == null && !hasWrappedContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory so Hilt-aware ViewModels can be created, with the
        // original factory as fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to one run per instance.
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component does not implement
            // PrivacyFragmentInjector, or if this instance is not a PrivacyFragment.
            PrivacyFragmentInjector fragmentInjector = (PrivacyFragmentInjector) generatedComponent();
            PrivacyFragment fragment = (PrivacyFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            fragmentInjector.inject(fragment);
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped by the component manager rather
        // than the bare inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise the
        // check fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
