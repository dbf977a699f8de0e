/*
 * Gives layout resource ids from R Java names identical to the resource names, one field per
 * layout.
 */
package res;

/**
 * The app's layouts under the names the code reads (resource ids from R).
 */
public final class LayoutResources {

    private LayoutResources() {
    }

    /**
     * Values are layout ids to pass to inflation calls, not views; each name must match a layout
     * file so that R contains it, or this class will not compile.
     */
    public static final int action_sheet = R.layout.action_sheet;
    public static final int card_item = R.layout.card_item;
    public static final int control_panel = R.layout.control_panel;
    public static final int loading_state = R.layout.loading_state;
    public static final int progress_dialog = R.layout.progress_dialog;
    public static final int progress_frame = R.layout.progress_frame;
    public static final int recycler_page = R.layout.recycler_page;
    public static final int spinner = R.layout.spinner;
    public static final int splash = R.layout.splash;
    public static final int toolbar = R.layout.toolbar;
}
