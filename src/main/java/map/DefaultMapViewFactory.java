/*
 * Inflates the map layout into the given parent and hands the inflated view to a new
 * MapViewController, which locates the MapView by id and returns itself as the container.
 */
package map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import res.Ids;
import res.Layouts;

public class DefaultMapViewFactory implements MapViewFactory {

    @Override
    public MapContainer createMapView(ViewGroup parent) {
        // With attachToRoot true, inflate returns the parent itself, so the later id lookups
        // search the whole parent subtree.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(Layouts.mapView, parent, true);
        MapViewController controller = new MapViewController();
        return controller.bindView(rootView, Ids.mapView);
    }
}
