package res;

/**
 * The sleep screen's layout under the name the code reads (resource id from R).
 */
public final class R_layout {

    private R_layout() {
    }

    public static final int activity_sleeping = R.layout.activity_sleeping;
}
