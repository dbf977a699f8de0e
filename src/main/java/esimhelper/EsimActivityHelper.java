package esimhelper;

import androidx.fragment.app.FragmentActivity;

/** The eSIM activity's helper: the activity it works for. */
public class EsimActivityHelper {
    private final FragmentActivity activity;

    public EsimActivityHelper(FragmentActivity activity) {
        this.activity = activity;
    }
}
