package app.resources;

import com.torsazo.companion.R;

/**
 * The app's dimensions under the names the code reads (resource ids from R).
 */
public final class ResourceDimens {

    private ResourceDimens() {
    }

    public static final int chartTopSpacing = R.dimen.chartTopSpacing;
}
