/*
 * Injection entry point the settings component exposes for GeneralFragment.
 */
package app.settings2;

import com.torsazo.companion.settings.general.GeneralFragment;

public interface SettingsInjector {

    void injectGeneralFragment(GeneralFragment fragment);
}
