/*
 * Injection entry point that SmsPermissionHiltFragment calls on its component.
 */
package app.permissions.injection;

import com.torsazo.setup.permissions.SmsPermissionFragment;

public interface SmsPermissionInjector {
    void injectSmsPermissionFragment(SmsPermissionFragment fragment);
}
