/*
 * Writes a NavController provider into a CdmDiscoveryFragment field; the class has only a private
 * constructor and keeps no state.
 */
package cdmdiscovery;

import androidx.navigation.NavController;

import com.torsazo.setup.discovery.cdm.CdmDiscoveryFragment;

import javax.inject.Provider;

/** Sets CdmDiscoveryFragment's injected nav controller provider. */
public final class CdmDiscoveryFragmentInjector {
    private CdmDiscoveryFragmentInjector() {}

    public static void injectNavController(CdmDiscoveryFragment fragment, Provider<NavController> navController) {
        // Stores the provider itself, so no controller is fetched here.
        fragment.navController = navController;
    }
}
