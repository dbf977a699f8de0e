package deviceres;

import com.torsazo.companion.R;

/**
 * The app's strings under the names the code reads (resource ids from R).
 */
public final class Strings {

    private Strings() {
    }

    public static final int connect = R.string.connect;
    public static final int disconnect = R.string.disconnect;
    public static final int edit_watchface = R.string.edit_watchface;
    public static final int status_connected = R.string.status_connected;
    public static final int status_disconnected = R.string.status_disconnected;
    public static final int watch_not_connected = R.string.watch_not_connected;
}
