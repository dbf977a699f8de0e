package com.torsazo.companion.settings;

/** Member injection shared by the settings pages built on {@link BasePreferenceFragment}. */
public final class PreferenceFragmentInjector {
    private PreferenceFragmentInjector() {}

    /** Hands the page the factory of its watch's {@link WatchApiViewModel}. */
    public static void injectSettingsHelperFactory(BasePreferenceFragment fragment, WatchApiViewModel.AssistedFactory factory) {
        fragment.watchViewModelFactory = factory;
    }
}
