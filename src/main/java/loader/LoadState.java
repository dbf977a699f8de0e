package loader;

/** How a detail page's data load ended, with the data it gave (null when there is none). */
public class LoadState<T> {

    public final boolean failed;
    public final T data;

    public LoadState(boolean failed, T data) {
        this.failed = failed;
        this.data = data;
    }
}
