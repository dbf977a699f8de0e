/*
 * Declares the hook that supplies dependencies to a NotificationsFragment.
 */
package app.di2;

import com.torsazo.companion.settings.notification.NotificationsFragment;

public interface NotificationsFragmentInjector {

  void inject(NotificationsFragment fragment);
}
