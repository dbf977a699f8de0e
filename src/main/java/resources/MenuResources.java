package resources;

import com.torsazo.companion.R;

/** Menus under the names the code reads (resource ids from R). */
public final class MenuResources {

    private MenuResources() {
    }

    public static final int sportDetail = R.menu.sport_detail;
}
