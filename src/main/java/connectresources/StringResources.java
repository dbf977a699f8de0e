package connectresources;

import com.torsazo.companion.R;

/**
 * The Health Connect screens' strings under the names the code reads (resource ids from R).
 */
public final class StringResources {

    private StringResources() {
    }

    public static final int healthConnectHelpUrl = R.string.health_connect_help_url;
}
