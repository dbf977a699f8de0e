package app.resources;

import com.torsazo.companion.R;

/**
 * The app's dimensions under the names the code reads (resource ids from R).
 */
public final class ResourceIdsDimen {

    private ResourceIdsDimen() {
    }

    public static final int iconSize = R.dimen.iconSize;
    public static final int labelTextSize = R.dimen.labelTextSize;
}
