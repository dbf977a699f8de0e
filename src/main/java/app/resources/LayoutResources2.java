/*
 * Copies layout ids from the generated R class into public static final int fields. Most fields
 * use a camel-case form of the layout's file name. Some add a suffix, such as sleepDetailLayout
 * for sleep_detail.
 */
package app.resources;

import com.torsazo.companion.R;

/**
 * The health screens' layouts under the names the code reads (resource ids from R).
 */
public final class LayoutResources2 {

    /**
     * The private constructor stops any instance from being made outside the class; only the
     * static fields are read.
     */
    private LayoutResources2() {
    }

    public static final int sleepDetailLayout = R.layout.sleep_detail;
    public static final int noiseDetailPage = R.layout.noise_detail_page;
    public static final int dayPage = R.layout.day_page;
    /**
     * From here to dialog_sport_tips, each field keeps the layout file's own snake_case name.
     */
    public static final int fragment_heartrate_no_value = R.layout.fragment_heartrate_no_value;
    public static final int fragment_sport_detail = R.layout.fragment_sport_detail;
    public static final int dialog_sport_info = R.layout.dialog_sport_info;
    public static final int dialog_sport_tips = R.layout.dialog_sport_tips;
    // The newer workout details page (app.health.sport.SportDetailFragment2)
    public static final int dialogDetailInfo = R.layout.dialog_sport_detail_info;
    public static final int dialogTipInfo = R.layout.dialog_sport_detail_tip;
    /**
     * The item layouts drop the item_sport_ part of their file names. For example, itemSwimLap is
     * item_sport_swim_lap.
     */
    public static final int itemHiitSegment = R.layout.item_sport_hiit_segment;
    public static final int itemLap = R.layout.item_sport_lap;
    public static final int itemSummary = R.layout.item_sport_summary;
    public static final int itemSwimLap = R.layout.item_sport_swim_lap;
    public static final int itemSwimStroke = R.layout.item_sport_swim_stroke;
}
