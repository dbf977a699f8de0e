/*
 * Re-exports the watch-face center's layout ids from this package's R as static constants, so the
 * code reads them under its own names. Most names match the resource name, but some differ, as the
 * two examples below show.
 */
package com.torsazo.companion.aw.watchfacecenter;

/**
 * The watch-face center's layouts under the names the code reads (resource ids from R).
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int auto_pager_indicator = R.layout.auto_pager_indicator;
    public static final int auto_pager_tab = R.layout.auto_pager_tab;
    public static final int constraint_recycler_top_bar = R.layout.constraint_recycler_top_bar;
    public static final int constraint_root = R.layout.constraint_root;
    public static final int coordinator_app_bar = R.layout.coordinator_app_bar;
    /**
     * The name differs from the resource: fragment_container resolves to
     * R.layout.watchface_fragment_container.
     */
    public static final int fragment_container = R.layout.watchface_fragment_container;
    public static final int frame_container = R.layout.frame_container;
    public static final int recycler_top_bar = R.layout.recycler_top_bar;
    public static final int search_panel = R.layout.search_panel;
    public static final int swipe_refresh_recycler = R.layout.swipe_refresh_recycler;
    public static final int thumbnail_label = R.layout.thumbnail_label;
    /**
     * Camel-case name for the snake-case resource: timeShowBrowser resolves to
     * R.layout.time_show_browser.
     */
    public static final int timeShowBrowser = R.layout.time_show_browser;
    public static final int watchface_card = R.layout.watchface_card;
    public static final int watchface_tag = R.layout.watchface_tag;
}
