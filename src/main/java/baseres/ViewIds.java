package baseres;

import com.torsazo.companion.R;

/**
 * The app's view ids under the names the code reads (resource ids from R).
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int toolbar = R.id.toolbar;
}
