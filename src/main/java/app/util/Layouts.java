package app.util;

import com.torsazo.companion.R;

/**
 * The app's layouts under the names the code reads (resource ids from R).
 */
public final class Layouts {

    private Layouts() {
    }

    public static final int image_text_item = R.layout.image_text_item;
    public static final int text_item = R.layout.text_item;
}
