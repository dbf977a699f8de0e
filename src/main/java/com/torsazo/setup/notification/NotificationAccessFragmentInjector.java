/*
 * Interface the Hilt fragment component is cast to when injecting NotificationAccessFragment.
 */
package com.torsazo.setup.notification;

public interface NotificationAccessFragmentInjector {
  void injectFragment(NotificationAccessFragment fragment);
}
