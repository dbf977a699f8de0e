package sleepres;

import com.torsazo.companion.R;

/**
 * The sleep pages' transition animations under the names the code reads (resource ids from R).
 */
public final class Anims {

    private Anims() {
    }

    public static final int enter = R.anim.enter;
    public static final int exit = R.anim.exit;
}
