/*
 * Injection entry point that ContactsPermissionHiltFragment calls on its component.
 */
package app.permissions.injection;

import com.torsazo.setup.permissions.ContactsPermissionFragment;

public interface ContactsPermissionInjector {
    void injectContactsPermissionFragment(ContactsPermissionFragment fragment);
}
