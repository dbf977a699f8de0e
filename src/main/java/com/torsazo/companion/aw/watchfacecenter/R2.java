/*
 * Re-exports resource ids from this package's R as static constants, so the watch-face center code
 * can write R2.x where it would write R.id.x. Flat fields hold view ids and one navigation action
 * id. The nested classes id and string mirror R's own nesting, so the remaining ids are written
 * exactly as in R with only the outer class changed. Every value is copied from R when the class
 * loads, and nothing here is computed or changed later.
 */
package com.torsazo.companion.aw.watchfacecenter;

/**
 * The watch-face center's view ids under the names the code reads (resource ids from R), with the
 * navigation ids and strings it reads R-style.
 */
public final class R2 {

    /**
     * Private constructor: the class only carries constants and is never instantiated.
     */
    private R2() {
    }

    /**
     * A navigation action id sits among the view ids, since both live under R.id.
     */
    public static final int action_to_old_watch_face_detail = R.id.action_to_old_watch_face_detail;
    public static final int app_bar = R.id.app_bar;
    public static final int back_button = R.id.back_button;
    public static final int banner_indicator = R.id.banner_indicator;
    public static final int banner_pager = R.id.banner_pager;
    public static final int button = R.id.button;
    public static final int button_divider = R.id.button_divider;
    public static final int chip_group = R.id.chip_group;
    public static final int collapsing_toolbar = R.id.collapsing_toolbar;
    public static final int content_layout = R.id.content_layout;
    public static final int content_recycler_view = R.id.content_recycler_view;
    public static final int divider = R.id.divider;
    public static final int first_row = R.id.first_row;
    public static final int flex_categories = R.id.flex_categories;
    public static final int flex_tags = R.id.flex_tags;
    public static final int footer_layout = R.id.footer_layout;
    public static final int header_image = R.id.header_image;
    public static final int header_layout = R.id.header_layout;
    public static final int icon_image = R.id.icon_image;
    public static final int image_one = R.id.image_one;
    public static final int image_two = R.id.image_two;
    public static final int label_subtitle_text = R.id.label_subtitle_text;
    public static final int label_text = R.id.label_text;
    public static final int label_title_text = R.id.label_title_text;
    public static final int primary_image = R.id.primary_image;
    public static final int progress_bar = R.id.progress_bar;
    public static final int recycler_view = R.id.recycler_view;
    public static final int search_button = R.id.search_button;
    public static final int search_input = R.id.search_input;
    public static final int search_recycler_view = R.id.search_recycler_view;
    public static final int second_row = R.id.second_row;
    public static final int secondary_image = R.id.secondary_image;
    public static final int status_text = R.id.status_text;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int swipe_recycler_view = R.id.swipe_recycler_view;
    public static final int swipe_refresh = R.id.swipe_refresh;
    public static final int tab_banner_indicator = R.id.tab_banner_indicator;
    public static final int tab_banner_pager = R.id.tab_banner_pager;
    public static final int tab_layout = R.id.tab_layout;
    public static final int tag_layout = R.id.tag_layout;
    public static final int tag_list = R.id.tag_list;
    public static final int tag_subtitle_text = R.id.tag_subtitle_text;
    public static final int tag_title_text = R.id.tag_title_text;
    public static final int tertiary_image = R.id.tertiary_image;
    public static final int title_text = R.id.title_text;
    public static final int toolbar = R.id.toolbar;
    public static final int top_bar = R.id.top_bar;
    public static final int top_bar_recycler_view = R.id.top_bar_recycler_view;
    public static final int value_text = R.id.value_text;
    public static final int view_pager = R.id.view_pager;
    public static final int web_view = R.id.web_view;

    /**
     * Mirrors R.id for the two navigation ids the search and detail code read as R2.id.…, for
     * example R2.id.phone_watchface_detail_frg.
     */
    public static final class id {
        public static final int action_search_to_category = R.id.action_search_to_category;
        public static final int phone_watchface_detail_frg = R.id.phone_watchface_detail_frg;
    }

    /**
     * Mirrors R.string so the empty-keyword message is read as R2.string.search_keyword_empty.
     */
    public static final class string {
        public static final int search_keyword_empty = R.string.search_keyword_empty;
    }
}
