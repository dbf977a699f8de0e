/*
 * Collects view ids from R under Java names identical to their resource names, so layout code can
 * reach ids from many screens through one class. The fields are plain copies of R.id values
 * assigned when the class initialises; nothing here inflates or finds views.
 */
package res;

/**
 * The app's view ids under the names the code reads (resource ids from R).
 */
public final class IdRes {

    /**
     * The private constructor is the only one, so the class serves purely as a namespace of
     * constants.
     */
    private IdRes() {
    }

    /**
     * Field and resource share the same one-letter name; if the resource is renamed, only the
     * right-hand side here must change.
     */
    public static final int a = R.id.a;
    public static final int back_button = R.id.back_button;
    public static final int badge_icon = R.id.badge_icon;
    public static final int cancel_button = R.id.cancel_button;
    public static final int caption_text = R.id.caption_text;
    /**
     * The card_ and panel_ groups hold parallel ids for a left icon, right icon, title and
     * subtitle, each pointing at its own resource, so the two groups are never interchangeable.
     */
    public static final int card_left_icon = R.id.card_left_icon;
    public static final int card_right_icon = R.id.card_right_icon;
    public static final int card_subtitle = R.id.card_subtitle;
    public static final int card_title = R.id.card_title;
    public static final int card_view = R.id.card_view;
    public static final int confirm_button = R.id.confirm_button;
    public static final int container = R.id.container;
    public static final int content_layout = R.id.content_layout;
    public static final int count_text = R.id.count_text;
    public static final int cover_image = R.id.cover_image;
    public static final int dialog_action_button = R.id.dialog_action_button;
    public static final int dialog_title = R.id.dialog_title;
    public static final int empty_text = R.id.empty_text;
    /**
     * The first, second and third button ids are separate entries listed alphabetically, not in
     * ordinal order, so they sit apart in the list.
     */
    public static final int first_button = R.id.first_button;
    public static final int footer = R.id.footer;
    public static final int icon = R.id.icon;
    public static final int left_button = R.id.left_button;
    public static final int linear_progress = R.id.linear_progress;
    public static final int loading_dots = R.id.loading_dots;
    public static final int logo_image = R.id.logo_image;
    public static final int menu_button = R.id.menu_button;
    public static final int message_text = R.id.message_text;
    public static final int next_button = R.id.next_button;
    public static final int panel_left_icon = R.id.panel_left_icon;
    public static final int panel_right_icon = R.id.panel_right_icon;
    public static final int panel_subtitle = R.id.panel_subtitle;
    public static final int panel_title = R.id.panel_title;
    public static final int price_text = R.id.price_text;
    public static final int primary_button = R.id.primary_button;
    public static final int primary_text = R.id.primary_text;
    public static final int progress = R.id.progress;
    public static final int progress_indicator = R.id.progress_indicator;
    public static final int recycler_view = R.id.recycler_view;
    public static final int right_button = R.id.right_button;
    public static final int second_button = R.id.second_button;
    public static final int secondary_button = R.id.secondary_button;
    public static final int secondary_text = R.id.secondary_text;
    public static final int splash_subtitle = R.id.splash_subtitle;
    public static final int splash_title = R.id.splash_title;
    public static final int start_icon = R.id.start_icon;
    public static final int status_icon = R.id.status_icon;
    public static final int status_text = R.id.status_text;
    public static final int submit_button = R.id.submit_button;
    public static final int third_button = R.id.third_button;
    public static final int toolbar_action_button = R.id.toolbar_action_button;
    /**
     * The same R.id.transitionTarget is also exposed by Ids in this package, so both names hold
     * the same value.
     */
    public static final int transitionTarget = R.id.transitionTarget;
}
