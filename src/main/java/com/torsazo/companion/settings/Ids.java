/*
 * Int constants that copy view and navigation ids out of R.id, so settings code can refer to them
 * through one class. Each value is read from R when the class initialises; when the R field is
 * itself a compile-time constant, the compiler inlines it into every user instead. A reference to
 * an id that no resource declares fails to compile, so removing an id from a layout or graph shows
 * up here first.
 */
package com.torsazo.companion.settings;

/**
 * The settings screens' view and navigation ids under the names the code reads (resource ids from
 * R).
 */
public final class Ids {

    /**
     * Private and empty, because the class only groups static fields and is never instantiated.
     */
    private Ids() {
    }

    /**
     * Fields are sorted by name, with upper case before underscore and lower case. A new id
     * belongs where that order puts it, which also makes a second field for the same resource easy
     * to spot.
     */
    public static final int accountName = R.id.accountName;
    public static final int accountSwitch = R.id.accountSwitch;
    public static final int action_button = R.id.action_button;
    public static final int action_see_all_apps = R.id.action_see_all_apps;
    public static final int androidshort_message_layout = R.id.androidshort_message_layout;
    public static final int androidshort_message_text = R.id.androidshort_message_text;
    public static final int animation = R.id.animation;
    public static final int app_mute_icon = R.id.app_mute_icon;
    public static final int app_mute_name = R.id.app_mute_name;
    public static final int app_mute_switch = R.id.app_mute_switch;
    public static final int bottom_divider = R.id.bottom_divider;
    /**
     * The Step and Destination names sit in R.id beside the views because Android gives navigation
     * destinations ids from the same R.id namespace.
     */
    public static final int carrierOperationStep = R.id.carrierOperationStep;
    public static final int confirmDownloadStep = R.id.confirmDownloadStep;
    public static final int content_layout = R.id.content_layout;
    public static final int customButton = R.id.customButton;
    public static final int detail_title_text = R.id.detail_title_text;
    public static final int dialog_language_group = R.id.dialog_language_group;
    public static final int dialog_message = R.id.dialog_message;
    public static final int downloadProfileStep = R.id.downloadProfileStep;
    public static final int existingProfileDestination = R.id.existingProfileDestination;
    /**
     * The fastforward_ and translate_from_ ids each name a layout with icon, label, title and
     * subtitle; translate_ has the same views without a layout id.
     */
    public static final int fastforward_icon = R.id.fastforward_icon;
    public static final int fastforward_label = R.id.fastforward_label;
    public static final int fastforward_layout = R.id.fastforward_layout;
    public static final int fastforward_subtitle = R.id.fastforward_subtitle;
    public static final int fastforward_title = R.id.fastforward_title;
    public static final int fifth_label = R.id.fifth_label;
    public static final int fifth_value = R.id.fifth_value;
    public static final int first_label = R.id.first_label;
    public static final int first_top_divider = R.id.first_top_divider;
    public static final int footer_text = R.id.footer_text;
    public static final int fourth_label = R.id.fourth_label;
    public static final int fourth_value = R.id.fourth_value;
    public static final int genericStep = R.id.genericStep;
    public static final int header_text = R.id.header_text;
    public static final int header_value = R.id.header_value;
    public static final int loadingSpinner = R.id.loadingSpinner;
    public static final int main_text = R.id.main_text;
    public static final int message_text = R.id.message_text;
    /**
     * This is a separate id from the nav_host_fragment that DeviceSettingsActivity looks up, so
     * the two are not interchangeable.
     */
    public static final int navHostFragment = R.id.navHostFragment;
    public static final int newProfileDestination = R.id.newProfileDestination;
    public static final int notification_access_button = R.id.notification_access_button;
    public static final int odsaCompleteStep = R.id.odsaCompleteStep;
    public static final int on_screen_off_switch = R.id.on_screen_off_switch;
    public static final int on_screen_off_title = R.id.on_screen_off_title;
    public static final int optionOneButton = R.id.optionOneButton;
    public static final int option_icon = R.id.option_icon;
    public static final int option_layout = R.id.option_layout;
    public static final int option_subtitle = R.id.option_subtitle;
    public static final int option_title = R.id.option_title;
    public static final int phonecalling_header = R.id.phonecalling_header;
    public static final int phonecalling_layout = R.id.phonecalling_layout;
    public static final int phonecalling_title = R.id.phonecalling_title;
    /**
     * The only constant whose Java name differs from its resource name: it reads
     * R.id.progress_indicator, so search the layouts for that spelling.
     */
    public static final int progressIndicator = R.id.progress_indicator;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_text = R.id.progress_text;
    public static final int qrScannerStep = R.id.qrScannerStep;
    /**
     * radio000 through radio999 and radioButtonCustom are distinct view ids; their values come
     * from R and say nothing about the digits in their names.
     */
    public static final int radio000 = R.id.radio000;
    public static final int radio100 = R.id.radio100;
    public static final int radio108 = R.id.radio108;
    public static final int radio110 = R.id.radio110;
    public static final int radio112 = R.id.radio112;
    public static final int radio119 = R.id.radio119;
    public static final int radio122 = R.id.radio122;
    public static final int radio911 = R.id.radio911;
    public static final int radio999 = R.id.radio999;
    public static final int radioButtonCustom = R.id.radioButtonCustom;
    public static final int radioGroup = R.id.radioGroup;
    public static final int remappers_list = R.id.remappers_list;
    public static final int retryStep = R.id.retryStep;
    public static final int scope_spinner = R.id.scope_spinner;
    public static final int second_line_divider = R.id.second_line_divider;
    public static final int second_line_label = R.id.second_line_label;
    public static final int second_line_value = R.id.second_line_value;
    public static final int secondary_text = R.id.secondary_text;
    public static final int sixth_label = R.id.sixth_label;
    public static final int sixth_value = R.id.sixth_value;
    public static final int status_text = R.id.status_text;
    public static final int subtitle = R.id.subtitle;
    public static final int summary_text = R.id.summary_text;
    public static final int switch_always = R.id.switch_always;
    public static final int switch_once = R.id.switch_once;
    public static final int telltime_switch = R.id.telltime_switch;
    public static final int telltime_title = R.id.telltime_title;
    public static final int third_label = R.id.third_label;
    public static final int third_line_divider = R.id.third_line_divider;
    public static final int title = R.id.title;
    public static final int title_text = R.id.title_text;
    public static final int translate_from_icon = R.id.translate_from_icon;
    public static final int translate_from_label = R.id.translate_from_label;
    public static final int translate_from_layout = R.id.translate_from_layout;
    public static final int translate_from_subtitle = R.id.translate_from_subtitle;
    public static final int translate_from_title = R.id.translate_from_title;
    public static final int translate_icon = R.id.translate_icon;
    public static final int translate_label = R.id.translate_label;
    public static final int translate_subtitle = R.id.translate_subtitle;
    public static final int translate_title = R.id.translate_title;
    public static final int translate_to_switch = R.id.translate_to_switch;
    public static final int translate_toggle = R.id.translate_toggle;
    /**
     * A step id like the others above it; NavController.navigate throws IllegalArgumentException
     * if the current graph has no destination with such an id.
     */
    public static final int webViewStep = R.id.webViewStep;
}
