/*
 * Declares the hook that supplies dependencies to an AppMuteSettingFragment.
 */
package app.di2;

import com.torsazo.companion.settings.notification.AppMuteSettingFragment;

public interface AppMuteSettingFragmentInjector {

  void injectAppMuteSettingFragment(AppMuteSettingFragment fragment);
}
