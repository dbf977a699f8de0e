package res;

/**
 * The sleep screen's view ids under the names the code reads (resource ids from R).
 */
public final class R_id {

    private R_id() {
    }

    public static final int music_list = R.id.music_list;
    public static final int music_list_toggle = R.id.music_list_toggle;
    public static final int music_overlay = R.id.music_overlay;
    public static final int permission_tip = R.id.permission_tip;
    public static final int sheet_dismiss = R.id.sheet_dismiss;
    public static final int sleeping_animation = R.id.sleeping_animation;
    public static final int sleeping_root = R.id.sleeping_root;
    public static final int stop_progress = R.id.stop_progress;
}
