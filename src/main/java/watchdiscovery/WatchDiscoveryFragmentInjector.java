/*
 * A static setter that stores the navigation controller provider in the fragment's field; because
 * the fragment is in another package, that field must be public.
 */
package watchdiscovery;

import androidx.navigation.NavController;

import com.torsazo.setup.discovery.legacy.WatchDiscoveryFragment;

import javax.inject.Provider;

/** Sets WatchDiscoveryFragment's injected nav controller provider. */
public final class WatchDiscoveryFragmentInjector {
    private WatchDiscoveryFragmentInjector() {}

    public static void injectNavController(WatchDiscoveryFragment fragment, Provider<NavController> navController) {
        fragment.navController = navController;
    }
}
