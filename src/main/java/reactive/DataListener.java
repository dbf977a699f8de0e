package reactive;

/** Gets the value of a {@link DataHolder} each time it is set. */
public interface DataListener<T> {
    void onDataChanged(DataHolder<T> state, T data);
}
