/*
 * Declares the one injection call that a component must offer to fill in the account settings
 * fragment.
 */
package com.torsazo.companion.settings.accounts;

public interface GoogleAccountsFragmentInjector {
  void injectGoogleAccountsSettingFragment(GoogleAccountsSettingFragment googleAccountsSettingFragment);
}
