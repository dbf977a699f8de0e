package sleep.music.res;

import com.torsazo.companion.R;

/**
 * The app's drawables under the names the code reads (resource ids from R).
 */
public final class SleepDrawables {

    private SleepDrawables() {
    }

    public static final int ic_collected = R.drawable.ic_collected;
    public static final int ic_uncollected = R.drawable.ic_uncollected;
}
