/*
 * Layout resource ids copied from R.layout into constants the settings code reads, so every layout
 * the screens inflate is named in one place. Each field fails to compile if its layout file is
 * gone.
 */
package com.torsazo.companion.settings;

/**
 * The settings screens' layouts under the names the code reads (resource ids from R).
 */
public final class ResourceLayouts {

    private ResourceLayouts() {
    }

    /**
     * Each name is either the file name itself or its camelCase form, as with accountItem for
     * account_item.
     */
    public static final int accountItem = R.layout.account_item;
    public static final int activityEsimSteps = R.layout.activity_esim_steps;
    public static final int activityPickerSosNumber = R.layout.activity_picker_sos_number;
    public static final int bugReportItem = R.layout.bug_report_item;
    public static final int detail_scroll = R.layout.detail_scroll;
    public static final int fragment_sound_help = R.layout.fragment_sound_help;
    public static final int item_app_mute = R.layout.item_app_mute;
    public static final int item_filter_spinner = R.layout.item_filter_spinner;
    public static final int licensesHeader = R.layout.licenses_header;
    public static final int app_switch_preference = R.layout.app_switch_preference;
    public static final int loading_dialog = R.layout.loading_dialog;
    public static final int loading_button = R.layout.loading_button;
    public static final int settings_scroll = R.layout.settings_scroll;
    public static final int spinner_recycler = R.layout.spinner_recycler;
    /**
     * switchWidget does not follow its file name even after case conversion: it reads
     * R.layout.preference_widget_switch_compat.
     */
    public static final int switchWidget = R.layout.preference_widget_switch_compat;
    public static final int two_text_item = R.layout.two_text_item;
    public static final int two_text_row = R.layout.two_text_row;
}
