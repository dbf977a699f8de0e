package res;

/**
 * The app's view ids under the names the code reads (resource ids from R).
 */
public final class LoadMoreIds {

    private LoadMoreIds() {
    }

    public static final int loadEnd = R.id.loadEnd;
    public static final int loadFail = R.id.loadFail;
    public static final int loading = R.id.loading;
}
