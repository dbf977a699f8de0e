package tracking;

import android.content.Context;

import com.torsazo.health.common.data.pojo.SportType;

import java.util.List;

import map.MapContainer;
import route.RouteTracker;
import sportdata.TrackPoint;

/** Draws a workout's route on the newer page's map, as {@link RouteTracker} does. */
public class GpsTracker extends RouteTracker {

    public GpsTracker(Context context, MapContainer mapContainer, SportType sportType) {
        super(context, mapContainer, sportType);
    }

    public void showPath(List<TrackPoint> points) {
        drawRoute(points);
    }

    public void release() {
        destroy();
    }
}
