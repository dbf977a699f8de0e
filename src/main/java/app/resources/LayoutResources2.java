package app.resources;

import com.torsazo.companion.R;

/**
 * The health screens' layouts under the names the code reads (resource ids from R).
 */
public final class LayoutResources2 {

    private LayoutResources2() {
    }

    public static final int sleepDetailLayout = R.layout.sleep_detail;
    public static final int noiseDetailPage = R.layout.noise_detail_page;
    public static final int dayPage = R.layout.day_page;
    public static final int fragment_heartrate_no_value = R.layout.fragment_heartrate_no_value;
    public static final int fragment_sport_detail = R.layout.fragment_sport_detail;
    public static final int dialog_sport_info = R.layout.dialog_sport_info;
    public static final int dialog_sport_tips = R.layout.dialog_sport_tips;
}
