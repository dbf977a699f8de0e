package app.res.idsB;

import com.torsazo.companion.R;

/**
 * The app's layouts under the names the code reads (resource ids from R).
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int imageLabel = R.layout.image_label;
    public static final int imageText = R.layout.image_text;
    public static final int imageView = R.layout.image_view;
    public static final int watchfaceCenter = R.layout.watchface_center;
    public static final int BOOLEAN_STYLE = R.layout.fragment_boolean_style;
    public static final int LIST_STYLE = R.layout.fragment_list_style;
}
