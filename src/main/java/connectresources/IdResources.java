package connectresources;

import com.torsazo.companion.R;

/**
 * The Health Connect screens' view ids under the names the code reads (resource ids from R).
 */
public final class IdResources {

    private IdResources() {
    }

    public static final int connectButton = R.id.connect_button;
}
