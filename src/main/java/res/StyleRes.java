package res;

import com.torsazo.setup.R;

/** The setup flow's dialog theme under the name its dialog steps read (resource id from R). */
public final class StyleRes {

    private StyleRes() {
    }

    public static final int SetupDialogTheme = R.style.SetupDialogTheme;
}
