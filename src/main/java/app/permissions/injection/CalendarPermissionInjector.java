/*
 * Injection entry point that CalendarPermissionHiltFragment calls on its component.
 */
package app.permissions.injection;

import com.torsazo.setup.permissions.CalendarPermissionFragment;

public interface CalendarPermissionInjector {
    void injectCalendarPermissionFragment(CalendarPermissionFragment fragment);
}
