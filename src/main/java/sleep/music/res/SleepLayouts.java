package sleep.music.res;

import com.torsazo.companion.R;

/**
 * The app's layouts under the names the code reads (resource ids from R).
 */
public final class SleepLayouts {

    private SleepLayouts() {
    }

    public static final int fragment_album_list = R.layout.fragment_album_list;
    public static final int fragment_collection = R.layout.fragment_collection;
    public static final int fragment_sleep_home = R.layout.fragment_sleep_home;
}
