/*
 * Declares one injection entry per eSIM step screen, each typed to that exact fragment class.
 * Adding a step screen means a method here and a matching branch in BaseEsimFragment.inject().
 */
package fragment;

import com.torsazo.companion.settings.esim.activationcode.ActivationCodeFragment;
import com.torsazo.companion.settings.esim.carrieroperation.CarrierOperationFragment;
import com.torsazo.companion.settings.esim.confirmationcode.ConfirmationCodeFragment;
import com.torsazo.companion.settings.esim.downloadprofile.DownloadEsimProfileFragment;
import com.torsazo.companion.settings.esim.odsacomplete.OdsaCompleteFragment;
import com.torsazo.companion.settings.esim.scan.ScanQrcodeFragment;
import com.torsazo.companion.settings.esim.webview.WebViewFragment;

/**
 * Implemented by the app's fragment component; {@link BaseEsimFragment#inject()} casts the component
 * to this interface.
 */
public interface EsimStepFragmentInjector {
  /**
   * Each method takes only its own screen type, so the caller has to check and cast the fragment
   * first, as inject() does with instanceof.
   */
  void injectActivationCodeFragment(ActivationCodeFragment fragment);

  void injectCarrierOperationFragment(CarrierOperationFragment fragment);

  void injectConfirmationCodeFragment(ConfirmationCodeFragment fragment);

  void injectDownloadEsimProfileFragment(DownloadEsimProfileFragment fragment);

  void injectOdsaCompleteFragment(OdsaCompleteFragment fragment);

  void injectScanQrcodeFragment(ScanQrcodeFragment fragment);

  void injectWebViewFragment(WebViewFragment fragment);
}
