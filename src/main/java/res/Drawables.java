package res;

/**
 * The app's drawables under the names the code reads (resource ids from R).
 */
public final class Drawables {

    private Drawables() {
    }

    public static final int transferError = R.drawable.transfer_error;
}
