package deviceres;

import com.torsazo.companion.R;

/**
 * The app's drawables under the names the code reads (resource ids from R).
 */
public final class Drawables {

    private Drawables() {
    }

    public static final int bg_recommend_cover = R.drawable.bg_recommend_cover;
    public static final int bg_recommend_info = R.drawable.bg_recommend_info;
    public static final int ic_bluetooth_connection = R.drawable.ic_bluetooth_connection;
    public static final int ic_remote_connection = R.drawable.ic_remote_connection;
    public static final int ic_watch_connected = R.drawable.ic_watch_connected;
    public static final int ic_watch_disconnected = R.drawable.ic_watch_disconnected;
}
