package loader;

/** Gets the data a detail page asked for, on the main thread. */
public interface DataListener<T> {
    void onDataUpdate(LoadState<T> state, T data);
}
