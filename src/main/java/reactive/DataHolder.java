package reactive;

import java.util.ArrayList;
import java.util.List;

/** A value that its listeners get each time it is set. */
public class DataHolder<T> {

    private final List<DataListener<T>> listeners = new ArrayList<>();
    public void setData(T data) {
        for (DataListener<T> listener : new ArrayList<>(listeners)) {
            listener.onDataChanged(this, data);
        }
    }

    public void addListener(DataListener<T> listener) {
        listeners.add(listener);
    }

    public void removeListeners() {
        listeners.clear();
    }
}
