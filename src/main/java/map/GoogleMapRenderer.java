/*
 * Draws markers, tracks, a world mask and heatmap overlays on a GoogleMap behind the MapRenderer
 * interface. attach must run first: it stores the map and container and registers a camera-idle
 * listener. That listener rebuilds the heatmap at a radius matching the current zoom. The hidden
 * flag suppresses markers and the mask, and it makes drawTrack render a heatmap instead of a
 * polyline. trackPoints holds the most recent track for those rebuilds and is emptied by clear.
 */
package map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import com.google.maps.android.heatmaps.HeatmapTileProvider;

import sportdata.TrackPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class GoogleMapRenderer implements MapRenderer<GoogleMap> {

    private HeatmapTileProvider tileProvider;
    private TileOverlay tileOverlay;
    /**
     * Points of the last drawn track, reused by refreshTileOverlay to rebuild the heatmap.
     */
    private List<LatLng> trackPoints = new ArrayList<>();
    private Handler handler = new Handler();
    private boolean bottomAligned;
    private GoogleMap googleMap;
    private Context context;
    private MapContainer mapView;
    private boolean hidden = false;

    /**
     * Maps zoom to a heatmap radius. Zoom 5 gives 10 and zoom 12.7 gives 12. Zoom 19.5 gives 20 +
     * 1.5 × 3.2 = 24.8, truncated to 24. Zoom 21 or more gives 38. Note that the result jumps from
     * 17 at zoom 17.9 to 20 at zoom 18.
     */
    private int tileSizeForZoom(float zoomLevel) {
        if (zoomLevel < 18) {
            int i = (int) zoomLevel;
            return Math.max(10, i);
        } else if (zoomLevel >= 21) {
            return 38;
        } else {
            return (int) (20 + (zoomLevel - 18) * 3.2f);
        }
    }

    /**
     * Needs the container view to have been laid out, which is why callers defer it to the
     * map-loaded callback.
     */
    private void fitBounds(LatLngBounds bounds) {
        if (bottomAligned) {
            int height = mapView.getView().getHeight();
            int width = mapView.getView().getWidth();
            // Bottom-aligned mode fits the bounds into the full width and half the height with 50
            // px padding. It then scrolls the camera by a fifth of the height, which places the
            // track in the lower part of the view.
            googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, width, height / 2, 50));
            googleMap.moveCamera(CameraUpdateFactory.scrollBy(0, height / 5));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
        }
    }


    /**
     * Runs on every camera idle. It does work only after a hidden-mode drawTrack has created an
     * overlay and while track points remain.
     */
    private void refreshTileOverlay() {
        if (tileOverlay == null || tileProvider == null) {
            return;
        }
        if (trackPoints.isEmpty()) {
            return;
        }
        // The old overlay is removed before the new one is added, so heatmaps do not stack.
        tileOverlay.remove();
        int tileSize = tileSizeForZoom(googleMap.getCameraPosition().zoom);
        tileProvider =
                new HeatmapTileProvider.Builder()
                        .data(trackPoints)
                        .radius(Math.min(tileSize, 50))
                        .build();
        tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
    }

    @Override
    public void setHidden(boolean hidden) {
        // The map switches to satellite type whichever value is passed.
        this.hidden = hidden;
        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }

    @Override
    public void addMarker(MapMarker marker, Bitmap icon) {
        if (hidden) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        // Anchors at bottom-centre when bottom-aligned, otherwise at the icon centre.
        options.anchor(0.5f, bottomAligned ? 1f : 0.5f);
        options.position(new LatLng(marker.lat, marker.lng));
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromBitmap(icon));
        googleMap.addMarker(options);
    }

    @Override
    public void addIconMarker(MapMarker marker, Bitmap icon) {
        if (hidden) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.anchor(0.5f, bottomAligned ? 1f : 0.5f);
        options.position(new LatLng(marker.lat, marker.lng));
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromBitmap(icon));
        googleMap.addMarker(options);
    }

    @Override
    public void clear() {
        // Both overlay fields are nulled so that refreshTileOverlay stays idle until the next
        // hidden-mode drawTrack.
        googleMap.clear();
        trackPoints.clear();
        tileOverlay = null;
        tileProvider = null;
    }

    @Override
    public void addTextMarker(MapMarker marker) {
        if (hidden) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.anchor(0.5f, 0.5f);
        options.position(new LatLng(marker.lat, marker.lng));
        options.draggable(false);
        // The icon is the circle-and-label bitmap from MapMarker.toBitmap, always anchored at its
        // centre.
        options.icon(BitmapDescriptorFactory.fromBitmap(marker.toBitmap()));
        googleMap.addMarker(options);
    }

    @Override
    public void addWorldMask(int color) {
        if (hidden) {
            return;
        }
        // The vertices span latitude ±80 and longitude ±170, starting from the (90, -180) corner.
        // The fill colour is drawn over the map at z-index 0.
        List<LatLng> list = Arrays.asList(
                new LatLng(90, -180),
                new LatLng(-80, -170),
                new LatLng(-80, 0),
                new LatLng(-80, 170),
                new LatLng(0, 170),
                new LatLng(80, 170),
                new LatLng(80, 0),
                new LatLng(80, -170),
                new LatLng(0, -170));
        PolygonOptions options = new PolygonOptions().addAll(list);
        options.fillColor(color);
        options.strokeWidth(0f);
        options.zIndex(0);
        googleMap.addPolygon(options);
    }

    @Override
    public void fitBoundsWhenLoaded(double[] bounds) {
        // Indices 0–1 are latitudes and 2–3 are longitudes, so the array needs at least four
        // entries. All four corners are included, so the order within each pair does not matter.
        LatLngBounds.Builder builder =
                new LatLngBounds.Builder()
                        .include(new LatLng(bounds[0], bounds[2]))
                        .include(new LatLng(bounds[0], bounds[3]))
                        .include(new LatLng(bounds[1], bounds[2]))
                        .include(new LatLng(bounds[1], bounds[3]));
        LatLngBounds latLngBounds = builder.build();
        // Fitting waits until the map has loaded. Setting the callback again replaces any fit
        // still pending.
        googleMap.setOnMapLoadedCallback(
                () -> fitBounds(latLngBounds));
    }

    @Override
    public void drawTrack(List<TrackPoint> path, int track, int width, int trackHalo, boolean shader) {

        PolylineOptions polyline = new PolylineOptions().color(track).width(width);
        if (shader) {
            // When shader is set, the line becomes a dotted pattern.
            polyline.pattern(Collections.singletonList(new Dot()));
        }
        // Each call replaces the stored points, so only the latest track feeds the heatmap.
        trackPoints.clear();
        for (TrackPoint point : path) {
            LatLng latLng = new LatLng(point.latitude, point.longitude);
            polyline.add(latLng);
            trackPoints.add(latLng);
        }
        if (hidden) {
            // The heatmap starts at the builder's default radius. The next camera idle rebuilds it
            // at the zoom-based radius.
            tileProvider =
                    new HeatmapTileProvider.Builder()
                            .data(trackPoints)
                            .build();
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
        } else {
            googleMap.addPolyline(polyline);
        }
    }

    /**
     * Must be called before any other method, because every drawing call uses googleMap.
     */
    public MapRenderer<GoogleMap> attach(GoogleMap googleMap, MapContainer container) {
        this.googleMap = googleMap;
        this.mapView = container;
        context = mapView.getView().getContext();
        googleMap.setOnCameraIdleListener(() -> refreshTileOverlay());
        return this;
    }

    /**
     * The caller must already hold a location permission. Without it, the Maps SDK throws a
     * SecurityException.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void setMyLocationEnabled(boolean enabled) {
        googleMap.setMyLocationEnabled(enabled);
    }

}
