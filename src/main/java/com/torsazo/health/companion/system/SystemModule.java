package com.torsazo.health.companion.system;

/**
 * The app's side of a feature module: it routes the module's paths to the module's handler, and
 * tells the module's callbacks when the app's data the module reads has changed.
 */
public interface SystemModule {

    void addRouteHandler(String path, RouteHandler handler);

    void removeRouteHandler(String path, RouteHandler handler);

    /** Handles the app's routes under the path it was added for. */
    interface RouteHandler {
        /** Opens what the route names; false when the route is not one of the module's. */
        boolean handle(android.content.Context context, android.net.Uri route);
    }

    /** Told when the user's profile that the module reads has changed. */
    interface Callback {
        void onProfileChanged();
    }
}
