/*
 * A static setter that writes the navigation controller provider into the fragment's field; the
 * field lives in another package, so it must be public.
 */
package termsofservice;

import androidx.navigation.NavController;

import com.torsazo.setup.termsofservice.TermsOfServiceFragment;

import javax.inject.Provider;

/** Sets TermsOfServiceFragment's injected nav controller provider. */
public final class TermsOfServiceFragmentInjector {
    private TermsOfServiceFragmentInjector() {}

    public static void injectNavController(TermsOfServiceFragment fragment, Provider<NavController> navController) {
        fragment.navController = navController;
    }
}
