/*
 * The cancel-subscription answer adds nothing to PushTokenResponse. Its builder reuses the shared
 * builder's setters through the self type, and build() wraps them in this subclass.
 */
package com.google.android.gms.internal.wear_companion;

/** The answer to CANCEL_SUBSCRIPTION_REQUEST. */
public class CancelSubscriptionResponse extends PushTokenResponse {
    CancelSubscriptionResponse(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder extends PushTokenResponse.Builder<Builder> {
        @Override
        public CancelSubscriptionResponse build() {
            return new CancelSubscriptionResponse(this);
        }
    }
}
