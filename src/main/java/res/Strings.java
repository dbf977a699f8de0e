package res;

/**
 * The app's strings under the names the code reads (resource ids from R).
 */
public final class Strings {

    private Strings() {
    }

    public static final int access_denied = R.string.access_denied;
    public static final int request_failed = R.string.request_failed;
    public static final int transferFailed = R.string.transferFailed;
    public static final int transferInProgress = R.string.transferInProgress;
    public static final int transferPrompt = R.string.transferPrompt;
}
