package res;

/**
 * The app's layouts under the names the code reads (resource ids from R).
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int formRow = R.layout.form_row;
    public static final int loadMoreLayout = R.layout.load_more_layout;
    public static final int radioGroup = R.layout.radio_group;
    public static final int scrollForm = R.layout.scroll_form;
    public static final int settingsSwitches = R.layout.settings_switches;
    public static final int timerForm = R.layout.timer_form;
}
