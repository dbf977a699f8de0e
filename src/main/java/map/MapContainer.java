/*
 * Wraps a map view with lifecycle forwarding and a one-shot ready callback that delivers the
 * renderer. Hiding is a no-op by default.
 */
package map;

import android.view.View;

public interface MapContainer {

    void setReadyListener(MapReadyListener listener);

    View getView();

    void onDestroy();

    void onPause();

    void onResume();

    void release();

    default void setHidden(boolean hidden) {

    }

    interface MapReadyListener {
        void onMapReady(MapRenderer<?> mapRenderer);
    }

}
