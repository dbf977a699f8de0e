/*
 * A static helper that cannot be instantiated; it puts the provider itself, not a controller taken
 * from it, into the fragment's navController field, so a second call replaces the first.
 */
package accounttransfer;

import androidx.navigation.NavController;

import com.torsazo.setup.custom.TorsazoAccountTransferFragment;

import javax.inject.Provider;

/** Sets TorsazoAccountTransferFragment's injected nav controller provider. */
public final class TorsazoAccountTransferFragmentInjector {
    private TorsazoAccountTransferFragmentInjector() {}

    public static void injectNavController(TorsazoAccountTransferFragment fragment, Provider<NavController> navController) {
        fragment.navController = navController;
    }
}
