package deviceres;

import com.torsazo.companion.R;

/**
 * The app's styles under the names the code reads (resource ids from R).
 */
public final class Styles {

    private Styles() {
    }

    public static final int bottom_sheet_dialog = R.style.bottom_sheet_dialog;
}
