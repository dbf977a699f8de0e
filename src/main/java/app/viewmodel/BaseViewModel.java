/*
 * ViewModel base that collects RxJava subscriptions and unsubscribes all of them when the
 * ViewModel is cleared, so work started for it stops with it.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseViewModel extends AndroidViewModel {

    private final CompositeSubscription disposables;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        disposables = new CompositeSubscription();
    }

    /**
     * Subscriptions added here are held until onCleared and are not removed when they finish on
     * their own.
     */
    public void addDisposable(Subscription disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // clear unsubscribes every held subscription and empties the composite while leaving it
        // usable for later additions.
        disposables.clear();
    }
}
