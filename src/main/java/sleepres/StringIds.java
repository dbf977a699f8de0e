package sleepres;

import com.torsazo.companion.R;

/**
 * The app's strings under the names the code reads (resource ids from R).
 */
public final class StringIds {

    private StringIds() {
    }

    public static final int HOUR_UNIT = R.string.HOUR_UNIT;
    public static final int MINUTE_UNIT = R.string.MINUTE_UNIT;
    public static final int SECOND_UNIT = R.string.SECOND_UNIT;
}
