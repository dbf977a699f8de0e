package watchfacecenter;

import com.torsazo.companion.R;

/**
 * The app's strings under the names the code reads (resource ids from R).
 */
public final class Strings {

    private Strings() {
    }

    public static final int editingFailed = R.string.editingFailed;
    public static final int editorUnavailable = R.string.editorUnavailable;
}
