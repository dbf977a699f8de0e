package settingfragment;

import com.torsazo.companion.settings.system.about.AboutSettingFragment;

/** The fragment component's entry point that injects an {@link AboutSettingFragment}. */
public interface AboutSettingFragmentInjector {
    void injectAboutSettingFragment(AboutSettingFragment fragment);
}
