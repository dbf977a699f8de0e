package connectresources;

import com.torsazo.companion.R;

/**
 * The Health Connect screens' layouts under the names the code reads (resource ids from R).
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int healthConnectIntro = R.layout.health_connect_intro;
}
