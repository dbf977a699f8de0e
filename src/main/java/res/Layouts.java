package res;

import com.torsazo.companion.R;

/**
 * Layouts under the names the code reads (resource ids from R).
 */
public final class Layouts {

    private Layouts() {
    }

    public static final int mapView = R.layout.map_view;
}
