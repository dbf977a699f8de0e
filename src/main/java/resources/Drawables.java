package resources;

/**
 * The app's drawables under the names the code reads (resource ids from R).
 */
public final class Drawables {

    private Drawables() {
    }

    public static final int defaultIcon = R.drawable.default_icon;
    public static final int sportIcon = R.drawable.sport_icon;
}
