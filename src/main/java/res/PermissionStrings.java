package res;

/**
 * The app's strings under the names the code reads (resource ids from R).
 */
public final class PermissionStrings {

    private PermissionStrings() {
    }

    public static final int permissionDeniedPositive = R.string.permissionDeniedPositive;
    public static final int permissionNegative = R.string.permissionNegative;
    public static final int permissionPositive = R.string.permissionPositive;
}
