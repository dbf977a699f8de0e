package mvp;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

/** Binds a page's views to its presenter's streams, on the main thread. */
public final class Bindings {

    private static final String TAG = "Bindings";

    private Bindings() {
    }

    /** Hands the binder each value; a failed stream is logged and hands nothing. */
    public static <T> Disposable bind(Observable<T> source, Consumer<? super T> binder) {
        return source.observeOn(AndroidSchedulers.mainThread()).subscribe(binder,
                error -> Log.w(TAG, "Could not load the page's data", error));
    }

    /** Hands the binder each loaded value with LOADED; a failed stream is logged and hands nothing. */
    public static <T> Disposable bindWithState(Observable<T> source, BiConsumer<LoadState, ? super T> binder) {
        return bind(source, value -> binder.accept(LoadState.LOADED, value));
    }
}
