/*
 * Injection entry point that LocationPermissionHiltFragment calls on its component.
 */
package app.permissions.injection;

import com.torsazo.setup.permissions.LocationPermissionFragment;

public interface LocationPermissionInjector {
    void injectLocationPermissionFragment(LocationPermissionFragment fragment);
}
