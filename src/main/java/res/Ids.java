package res;

/**
 * The app's view ids under the names the code reads (resource ids from R).
 */
public final class Ids {

    private Ids() {
    }

    public static final int mapTypeSwitch = R.id.mapTypeSwitch;
    public static final int mapView = R.id.mapView;
    public static final int transitionTarget = R.id.transitionTarget;
}
