package preferencefragment;

import com.torsazo.companion.settings.system.about.watchlicenses.WatchLicensesSettingFragment;

/** The fragment component's entry point that injects a {@link WatchLicensesSettingFragment}. */
public interface WatchLicensesSettingFragmentInjector {
    void injectWatchLicensesSettingFragment(WatchLicensesSettingFragment fragment);
}
