package res;

import com.torsazo.companion.R;

/**
 * The step chart's texts under the names the code reads (resource ids from R).
 */
public final class StringResources {

    private StringResources() {
    }

    public static final int stepUnit = R.string.step_unit;
}
