/*
 * Draws onto a map independently of its implementation: markers, tracks, a mask, camera fitting
 * and location display. Markers are MapMarker values and tracks are TrackPoint lists.
 */
package map;

import sportdata.TrackPoint;

import android.graphics.Bitmap;

import java.util.List;

public interface MapRenderer<T> {

    void addMarker(MapMarker marker, Bitmap icon);

    void addIconMarker(MapMarker marker, Bitmap icon);

    void clear();

    void addTextMarker(MapMarker marker);

    void addWorldMask(int color);

    void fitBoundsWhenLoaded(double[] bounds);

    void drawTrack(List<TrackPoint> path, int track, int width, int trackHalo, boolean shader);

    void setMyLocationEnabled(boolean enabled);

    /**
     * Implementations without a hidden mode can ignore this call.
     */
    default void setHidden(boolean hidden) {

    }

}
