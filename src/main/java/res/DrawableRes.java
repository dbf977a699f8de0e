package res;

/**
 * The app's drawables under the names the code reads (resource ids from R).
 */
public final class DrawableRes {

    private DrawableRes() {
    }

    public static final int connectionFailed = R.drawable.connection_failed;
    public static final int connectionSuccess = R.drawable.connection_success;
}
