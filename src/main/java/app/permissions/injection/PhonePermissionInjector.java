/*
 * Injection entry point that PhonePermissionHiltFragment calls on its component.
 */
package app.permissions.injection;

import com.torsazo.setup.permissions.PhonePermissionFragment;

public interface PhonePermissionInjector {
    void injectPhonePermissionFragment(PhonePermissionFragment fragment);
}
