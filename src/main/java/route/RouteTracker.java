package route;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.torsazo.companion.R;
import com.torsazo.health.common.data.pojo.SportType;

import java.util.ArrayList;
import java.util.List;

import map.MapContainer;
import map.MapRenderer;
import sportdata.TrackPoint;

/**
 * Draws a workout's route on its page's map: once the map is ready, the route's track, fitted to
 * its bounds; a route given before that is drawn when it is. Forwards the page's pause, resume and
 * destroy to the map. Every sport's route is drawn alike.
 */
public class RouteTracker {

    private final Context context;
    private final MapContainer mapContainer;
    private MapRenderer<?> renderer;
    private List<TrackPoint> route = new ArrayList<>();

    public RouteTracker(Context context, MapContainer mapContainer, SportType sportType) {
        this.context = context;
        this.mapContainer = mapContainer;
        mapContainer.setReadyListener(mapRenderer -> {
            renderer = mapRenderer;
            draw();
        });
    }

    public void drawRoute(List<TrackPoint> points) {
        route = new ArrayList<>(points);
        draw();
    }

    private void draw() {
        if (renderer == null || route.size() < 2) {
            return;
        }
        double[] bounds = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for (TrackPoint point : route) {
            bounds[0] = Math.min(bounds[0], point.latitude);
            bounds[1] = Math.max(bounds[1], point.latitude);
            bounds[2] = Math.min(bounds[2], point.longitude);
            bounds[3] = Math.max(bounds[3], point.longitude);
        }
        renderer.clear();
        renderer.drawTrack(route, ContextCompat.getColor(context, R.color.sport_route_track),
                context.getResources().getDimensionPixelSize(R.dimen.sport_route_width),
                ContextCompat.getColor(context, R.color.sport_route_halo), false);
        renderer.fitBoundsWhenLoaded(bounds);
    }

    public void pause() {
        mapContainer.onPause();
    }

    public void resume() {
        mapContainer.onResume();
    }

    public void destroy() {
        mapContainer.onDestroy();
    }
}
