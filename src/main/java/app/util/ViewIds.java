package app.util;

import com.torsazo.companion.R;

/**
 * The app's view ids under the names the code reads (resource ids from R).
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int icon = R.id.icon;
    public static final int subtitle = R.id.subtitle;
    public static final int text = R.id.text;
    public static final int title = R.id.title;
}
