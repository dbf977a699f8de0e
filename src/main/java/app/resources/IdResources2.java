package app.resources;

import com.torsazo.companion.R;

/**
 * The health screens' view ids under the names the code reads (resource ids from R).
 */
public final class IdResources2 {

    private IdResources2() {
    }

    public static final int no_value_confirm = R.id.no_value_confirm;
}
