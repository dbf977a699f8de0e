package resources;

import com.torsazo.companion.R;

/** The newer workout details page's drawables under the names it reads (resource ids from R). */
public final class DrawableResources {

    private DrawableResources() {
    }

    public static final int noTargetBackground = R.drawable.sport_no_target_background;
    public static final int dialogBackground = R.drawable.sport_dialog_background;
    public static final int detailInfoFirstIcon = R.drawable.sport_info_first_picture;
    public static final int detailInfoSecondIcon = R.drawable.sport_info_second_picture;
    public static final int detailInfoThirdIcon = R.drawable.sport_info_third_picture;
    public static final int detailInfoFourthIcon = R.drawable.sport_info_fourth_picture;
    public static final int listDivider = R.drawable.sport_list_divider;
}
