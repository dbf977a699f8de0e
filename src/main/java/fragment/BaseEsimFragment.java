/*
 * Sets up dependency injection for each eSIM step screen. The component manager is created lazily
 * and then reused. Attaching the fragment injects its members through the component, routed by the
 * concrete screen type. Inflated views and view models are sent through the same component.
 */
package fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torsazo.companion.settings.esim.EsimBaseFragment;
import com.torsazo.companion.settings.esim.activationcode.ActivationCodeFragment;
import com.torsazo.companion.settings.esim.carrieroperation.CarrierOperationFragment;
import com.torsazo.companion.settings.esim.confirmationcode.ConfirmationCodeFragment;
import com.torsazo.companion.settings.esim.downloadprofile.DownloadEsimProfileFragment;
import com.torsazo.companion.settings.esim.odsacomplete.OdsaCompleteFragment;
import com.torsazo.companion.settings.esim.scan.ScanQrcodeFragment;
import com.torsazo.companion.settings.esim.webview.WebViewFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt base of the eSIM step screens: attaches the fragment component, injects the setup
 * navigator once, on first attach, and gives the screens the graph's view models.
 */
public abstract class BaseEsimFragment extends EsimBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Written at most once by componentManager(); volatile, so a thread that reads it as non-null
   * also sees the manager fully built.
   */
  private volatile FragmentComponentManager componentManagerHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the check without the lock keeps later calls cheap, and the check
    // inside the lock stops two threads that both saw null from building two managers.
    if (componentManagerHolder == null) {
      synchronized (componentManagerLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = new FragmentComponentManager(this);
        }
      }
    }
    return componentManagerHolder;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context is wrapped with this fragment, so views inflated for the screen can
    // reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models the screens request can be built from the
    // component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // onAttach runs again each time the fragment is reattached; this flag stops the members from
    // being injected twice.
    if (injected) {
      return;
    }
    // The flag is set before the type checks, so a fragment matching none of the types below is
    // still marked and never checked again.
    injected = true;
    EsimStepFragmentInjector injector = (EsimStepFragmentInjector) generatedComponent();
    if (this instanceof ActivationCodeFragment) {
      injector.injectActivationCodeFragment((ActivationCodeFragment) this);
    } else if (this instanceof CarrierOperationFragment) {
      injector.injectCarrierOperationFragment((CarrierOperationFragment) this);
    } else if (this instanceof ConfirmationCodeFragment) {
      injector.injectConfirmationCodeFragment((ConfirmationCodeFragment) this);
    } else if (this instanceof DownloadEsimProfileFragment) {
      injector.injectDownloadEsimProfileFragment((DownloadEsimProfileFragment) this);
    } else if (this instanceof OdsaCompleteFragment) {
      injector.injectOdsaCompleteFragment((OdsaCompleteFragment) this);
    } else if (this instanceof ScanQrcodeFragment) {
      injector.injectScanQrcodeFragment((ScanQrcodeFragment) this);
    } else if (this instanceof WebViewFragment) {
      injector.injectWebViewFragment((WebViewFragment) this);
    }
  }
}
