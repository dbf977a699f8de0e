package sleepres;

import com.torsazo.companion.R;

/**
 * The sleep screens' fragment transition animations under the names the code reads (resource ids
 * from R).
 */
public final class Anims {

    private Anims() {
    }

    public static final int enter = R.anim.sleep_enter;
    public static final int exit = R.anim.sleep_exit;
}
