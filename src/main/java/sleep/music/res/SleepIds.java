package sleep.music.res;

import com.torsazo.companion.R;

/**
 * The app's view ids under the names the code reads (resource ids from R).
 */
public final class SleepIds {

    private SleepIds() {
    }

    public static final int album_list = R.id.album_list;
    public static final int collect_list = R.id.collect_list;
    public static final int history_list = R.id.history_list;
    public static final int more_collect = R.id.more_collect;
    public static final int more_music = R.id.more_music;
    public static final int start_sleep = R.id.start_sleep;
    public static final int vip_entry = R.id.vip_entry;
}
