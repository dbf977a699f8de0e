package dn;

import android.util.Log;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

/** Binds a page to its presenter's data on the main thread. */
public final class RxUtils {

    private static final String TAG = "RxUtils";

    private RxUtils() {
    }

    /**
     * Hands the binder LOADING with no data at once, then LOADED with the data, EMPTY with null when
     * there is none, or FAILED with null when the load fails.
     */
    public static <T> Disposable bind(Maybe<T> source, BiConsumer<LoadState, T> binder) {
        try {
            binder.accept(LoadState.LOADING, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return source.observeOn(AndroidSchedulers.mainThread()).subscribe(
                data -> binder.accept(LoadState.LOADED, data),
                error -> {
                    Log.w(TAG, "Could not load the page's data", error);
                    binder.accept(LoadState.FAILED, null);
                },
                () -> binder.accept(LoadState.EMPTY, null));
    }
}
