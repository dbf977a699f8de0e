package palette;

import com.torsazo.companion.R;

/**
 * The step screens' colours under the names the code reads (resource ids from R).
 */
public final class ColorIds {

    private ColorIds() {
    }

    public static final int defaultTextPrimary = R.color.step_text_primary;
}
