package presenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import mvp.Bindings;
import mvp.LoadState;

/** Binds a page's views to its presenter's streams on the main thread, as {@link Bindings} does. */
public final class SportObservables {

    private SportObservables() {
    }

    public static <T> Disposable observe(Observable<T> source, Consumer<? super T> binder) {
        return Bindings.bind(source, binder);
    }

    /** Hands the binder each loaded value with LOADED; a failed stream is logged and hands nothing. */
    public static <T> Disposable observeWithState(Observable<T> source, BiConsumer<LoadState, ? super T> binder) {
        return Bindings.bind(source, value -> binder.accept(LoadState.LOADED, value));
    }
}
