package presenter;

import dn.SubscriptionBag;

/** The subscriptions a workout page holds on its presenter's streams; cleared before it binds again. */
public class SubscriptionGroup extends SubscriptionBag {
}
