package app.ui.hilt;

import com.torsazo.companion.settings.privacy.PrivacyFragment;

public interface PrivacyFragmentInjector {
    /**
     * HiltPreferenceFragment casts its generated component to this type to inject.
     */
    void inject(PrivacyFragment privacyFragment);
}
