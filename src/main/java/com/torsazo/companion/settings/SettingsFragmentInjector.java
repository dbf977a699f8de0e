package com.torsazo.companion.settings;

/** Member injection shared by the settings pages built on {@link BaseFragment}. */
public final class SettingsFragmentInjector {
    private SettingsFragmentInjector() {}

    /** Hands the page the factory of its watch's {@link WatchApiViewModel}. */
    public static void injectSettingsHelperFactory(BaseFragment fragment, WatchApiViewModel.AssistedFactory factory) {
        fragment.watchViewModelFactory = factory;
    }
}
