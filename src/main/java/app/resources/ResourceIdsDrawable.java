package app.resources;

import com.torsazo.companion.R;

/**
 * The app's drawables under the names the code reads (resource ids from R).
 */
public final class ResourceIdsDrawable {

    private ResourceIdsDrawable() {
    }

    public static final int autoSportIcon = R.drawable.auto_sport_icon;
    public static final int iconRes = R.drawable.sport_type_icon;
}
