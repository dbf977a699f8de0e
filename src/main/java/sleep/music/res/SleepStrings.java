/*
 * Keeps string resource ids reachable under the short names this package's screens use, each
 * constant equal to its R.string entry.
 */
package sleep.music.res;

import com.torsazo.companion.R;

/**
 * The app's strings under the names the code reads (resource ids from R).
 */
public final class SleepStrings {

    private SleepStrings() {
    }

    /**
     * These values are resource ids, not text; a Context or Resources lookup turns them into the
     * displayed string.
     */
    public static final int album_status_default = R.string.album_status_default;
    public static final int album_status_disabled = R.string.album_status_disabled;
    public static final int album_status_pay = R.string.album_status_pay;
    public static final int cancel = R.string.cancel;
    public static final int collect_added = R.string.collect_added;
    public static final int collect_removed = R.string.collect_removed;
    public static final int exact_alarm_message = R.string.exact_alarm_message;
    public static final int exact_alarm_title = R.string.exact_alarm_title;
    public static final int go_to_settings = R.string.go_to_settings;
}
