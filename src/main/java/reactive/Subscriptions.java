package reactive;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Subscribes a screen to a stream of events, delivered on the main thread. */
public final class Subscriptions {

    private Subscriptions() {
    }

    public static <T> Disposable subscribe(io.reactivex.Observable<T> events, Consumer<T> consumer) {
        return events.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
}
