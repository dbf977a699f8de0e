package watchfacecenter;

import com.torsazo.companion.R;

/**
 * The app's colours under the names the code reads (resource ids from R).
 */
public final class Colors {

    private Colors() {
    }

    public static final int refreshIndicator = R.color.refreshIndicator;
}
