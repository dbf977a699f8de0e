package sleepres;

import com.torsazo.companion.R;

/**
 * The sleep home's layout under the name the code reads (resource id from R).
 */
public final class Layouts {

    private Layouts() {
    }

    public static final int activitySleepHome = R.layout.activity_sleep_home;
}
