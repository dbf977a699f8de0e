package mvp;

import dn.SubscriptionBag;
import io.reactivex.disposables.Disposable;

/** The subscriptions a workout page holds on its presenter's streams; cleared before it binds again. */
public class SubscriptionList extends SubscriptionBag {

    public void addSubscription(Disposable disposable) {
        add(disposable);
    }
}
