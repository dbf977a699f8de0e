/*
 * Binds a MapView from an inflated layout and sets up the GoogleMap once getMapAsync delivers it.
 * It then creates the GoogleMapRenderer and passes it to the ready listener. The listener fires
 * whether it was set before or after the map became ready. A switch view cycles the map type on
 * click, and repeated long presses toggle the debug flag. Lifecycle calls are forwarded to the
 * MapView.
 */
package map;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import res.Ids;

public class MapViewController implements MapContainer {

    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private MapReadyListener readyListener;
    private MapRenderer<GoogleMap> renderer;
    private GoogleMap googleMap;
    private MapView mapView;
    private int clickCount = 0;
    private boolean hidden = false;


    /**
     * Cycles normal → hybrid → satellite → normal. Any other type is returned unchanged.
     */
    private int nextMapType() {
        if (mapType == GoogleMap.MAP_TYPE_NORMAL) {
            mapType = GoogleMap.MAP_TYPE_HYBRID;
        } else if (mapType == GoogleMap.MAP_TYPE_HYBRID) {
            mapType = GoogleMap.MAP_TYPE_SATELLITE;
        } else if (mapType == GoogleMap.MAP_TYPE_SATELLITE) {
            mapType = GoogleMap.MAP_TYPE_NORMAL;
        }
        return mapType;
    }

    /**
     * The type advances even before the map is ready, and setupMap applies the stored value later.
     */
    private void applyMapType() {
        int type = nextMapType();
        if (googleMap != null) {
            googleMap.setMapType(type);
        }
    }


    /**
     * The first three long presses are only counted. From the fourth on, each press flips the
     * shared debug flag.
     */
    private boolean handleLongClick() {
        clickCount++;
        if (clickCount > 3) {
            MapServiceLocator.debugEnabled = !MapServiceLocator.debugEnabled;
        }
        return true;
    }

    /**
     * The stored type and hidden state are applied before the listener sees the renderer, so
     * pre-ready changes are not lost.
     */
    private void setupMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(true);
        googleMap.setMapType(mapType);
        renderer = new GoogleMapRenderer().attach(googleMap, this);
        renderer.setHidden(hidden);
        if (readyListener != null) {
            readyListener.onMapReady(renderer);
        }
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (renderer != null) {
            renderer.setHidden(hidden);
        }
    }

    @Override
    public void setReadyListener(MapReadyListener readyListener) {
        // If the map is already set up, the listener is notified at once. Otherwise setupMap
        // notifies it later.
        this.readyListener = readyListener;
        if (renderer != null) {
            readyListener.onMapReady(renderer);
        }
    }

    @Override
    public View getView() {
        return mapView;
    }

    /**
     * The root view must contain both the given MapView id and Ids.mapTypeSwitch, otherwise a null
     * lookup throws. onCreate runs before getMapAsync, as MapView requires.
     */
    public MapContainer bindView(View rootView, int id) {
        mapView = rootView.findViewById(id);
        mapView.onCreate(null);
        mapView.setClickable(false);
        mapView.getMapAsync(this::onMapReady);
        View triggerView = rootView.findViewById(Ids.mapTypeSwitch);
        triggerView.setOnClickListener(this::onClick);
        triggerView.setOnLongClickListener(this::onLongClick);
        return this;
    }

    private void onMapReady(GoogleMap map) {
        setupMap(map);
    }

    private void onClick(View view) {
        applyMapType();
    }

    private boolean onLongClick(View view) {
        return handleLongClick();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    /**
     * The lifecycle methods dereference mapView, so they must be called before release.
     */
    @Override
    public void release() {
        mapView = null;
    }
}
