package reactive;

/** The subscriptions a health screen holds while it lives; cleared when it goes. */
public class SubscriptionBag extends dn.SubscriptionBag {
}
