package res;

/**
 * The sleep screens' attr resources under the names the code reads (resource ids from R).
 */
public final class R_attr {

    private R_attr() {
    }

    public static final int menu_icon_tint = R.attr.menu_icon_tint;
}
