package subscription

/** A phone subscription as the carrier configuration provider matches it. */
typealias SubscriptionInfo = esim.PhoneSubscription
