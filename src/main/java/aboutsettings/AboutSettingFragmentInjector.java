package aboutsettings;

import com.torsazo.companion.settings.WatchApiViewModel;
import com.torsazo.companion.settings.system.about.AboutSettingFragment;

/** Member injection of the about page. */
public final class AboutSettingFragmentInjector {
    private AboutSettingFragmentInjector() {}

    /** Hands the page the factory of its watch's {@link WatchApiViewModel}. */
    public static void injectSettingsHelperFactory(AboutSettingFragment fragment, WatchApiViewModel.AssistedFactory factory) {
        fragment.watchViewModelFactory = factory;
    }
}
