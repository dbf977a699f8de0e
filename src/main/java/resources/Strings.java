package resources;

/**
 * The app's strings under the names the code reads (resource ids from R).
 */
public final class Strings {

    private Strings() {
    }

    public static final int sleepShareTitle = R.string.sleepShareTitle;
}
