package connectresources;

import com.torsazo.companion.R;

/**
 * The Health Connect intro screen's layout under the name the code reads (resource id from R).
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int healthConnectIntro = R.layout.health_connect_intro;
}
