/*
 * Decides whether a longitude/latitude point lies in a region built from axis-aligned boxes.
 * isInChina first tests the exclusion boxes and returns false on any hit. Only then does it test
 * the inclusion boxes. The static initializer fills both lists once, and they are shared by all
 * callers.
 */
package map;

import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;

public class ChinaRegionChecker {

    // Boxes are (longitude, latitude) ranges
    private static final ArrayList<RectF> inChinaRects = new ArrayList<>();
    // Checked first; a point inside one of these is never reported as inside
    private static final ArrayList<RectF> outsideChinaRects = new ArrayList<>();

    static {
        // Each RectF is (left = min longitude, top = min latitude, right = max longitude, bottom =
        // max latitude). RectF.contains includes the left and top edges but excludes the right and
        // bottom ones, so lat 42.8899 at lon 80 matches this box and not the box below it.
        inChinaRects.add(new RectF(79.4462f, 42.8899f, 96.3300f, 49.2204f));
        inChinaRects.add(new RectF(109.6872f, 39.3742f, 135.0002f, 54.1415f));
        inChinaRects.add(new RectF(73.1246f, 29.5297f, 124.14326f, 42.8899f));
        inChinaRects.add(new RectF(82.9684f, 26.7186f, 97.0352f, 29.5297f));
        inChinaRects.add(new RectF(97.0253f, 20.414097f, 124.36739f, 29.5297f));
        inChinaRects.add(new RectF(107.97579f, 17.871542f, 111.7441f, 20.414097f));

        outsideChinaRects.add(new RectF(119.921265f, 21.785006f, 122.49756f, 25.398623f));
        outsideChinaRects.add(new RectF(101.8652f, 20.0988f, 106.665f, 22.284f));
        outsideChinaRects.add(new RectF(106.4525f, 20.4878f, 108.0510f, 21.5422f));

        outsideChinaRects.add(new RectF(109.0323f, 50.3257f, 119.1270f, 55.8175f));
        outsideChinaRects.add(new RectF(127.4568f, 49.5574f, 137.0227f, 55.8175f));
        outsideChinaRects.add(new RectF(131.2662f, 42.5692f, 137.0227f, 44.8922f));
    }

    /**
     * Both coordinates are narrowed to float, which keeps roughly seven significant digits, before
     * the edge test.
     */
    public static boolean containsPoint(double x, double y, RectF rect) {
        return rect.contains((float) x, (float) y);
    }

    public static boolean isInChina(double longitude, double latitude) {
        // Exclusions win over inclusions, so a point in both kinds of box is reported as outside.
        for (RectF outsideRect : outsideChinaRects) {
            if (containsPoint(longitude, latitude, outsideRect)) {
                Log.d("GoogleMapUtils", "false : " + longitude + "," + latitude);
                return false;
            }
        }
        for (RectF inRect : inChinaRects) {
            if (containsPoint(longitude, latitude, inRect)) {
                Log.d("GoogleMapUtils", "true : " + longitude + "," + latitude);
                return true;
            }
        }
        // A point in no box, including an empty or all-excluded case, counts as outside.
        return false;
    }
}
