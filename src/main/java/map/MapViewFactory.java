/*
 * Creates a map container inside a parent view group; implementations are found through
 * MapServiceLocator.
 */
package map;

import android.view.ViewGroup;

public interface MapViewFactory {

    MapContainer createMapView(ViewGroup parent);
}
