/*
 * Fragment base class that connects to Dagger Hilt. It lazily creates one
 * FragmentComponentManager, wraps the host context so getContext and layout inflation go through
 * Hilt's context wrapper, and injects dependencies once when attached. On each attach the wrapper
 * is created from super.getContext() if none exists yet, and then inject runs. inject casts the
 * component to SosFragmentInjector and this fragment to SosFragment, so every subclass must be a
 * SosFragment. contextWrapper, hasAttachedContext and injected are shared between the attach
 * callbacks and getContext.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torsazo.companion.settings.BaseFragment;
import com.torsazo.companion.settings.sos.SosFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/*
 * 注入基类
 */
public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and then reused; later attaches do not replace it.
     */
    private ContextWrapper contextWrapper;

    /**
     * Set from the FragmentGetContextFix flag when the wrapper is made. While it is true,
     * getContext keeps returning the wrapper after super.getContext() has gone null.
     */
    private boolean hasAttachedContext;

    /**
     * Double-checked locking: volatile makes a manager written under componentLock fully visible
     * to threads that read it without the lock.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentLock = new Object();

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasAttachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The outer null check skips locking once the manager exists; the inner check stops two
     * threads that both passed the outer check from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Called at most once, through componentManager; subclasses can override it to supply a
     * different manager.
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
        // Before the first attach both conditions hold, so null is returned. After attach, the
        // result depends on the flag stored when the wrapper was made.
        if (super.getContext() == null && !hasAttachedContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply the fragment's view models while other view
        // models still use the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    /**
     * Both onAttach overloads call this, and the framework can deliver both for a single attach;
     * the flag makes the second call do nothing. The cast below throws ClassCastException if the
     * component does not implement SosFragmentInjector or this is not a SosFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SosFragmentInjector) generatedComponent()).injectSosFragment((SosFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before injection, since injection goes through generatedComponent
        // and the component manager built on this fragment.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt context wrapper so that views inflated for this fragment
        // see the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = contextWrapper;
        // On a repeat attach, the existing wrapper must resolve to the same activity. Attaching to
        // a different activity fails the state check with the message shown.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
