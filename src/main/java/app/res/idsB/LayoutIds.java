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
}
