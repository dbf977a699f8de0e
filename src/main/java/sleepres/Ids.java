package sleepres;

import com.torsazo.companion.R;

/**
 * The app's view ids under the names the code reads (resource ids from R).
 */
public final class Ids {

    private Ids() {
    }

    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int musicOverlay = R.id.musicOverlay;
}
