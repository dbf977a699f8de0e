/*
 * Holds the answer to a subscription change: the subscription action and web view data, on top of
 * the fields PushTokenResponse takes from the builder. Callers fill a Builder through chained
 * setters and call build.
 */
package com.google.android.gms.internal.wear_companion;

/** The answer to CHANGE_SUBSCRIPTION_REQUEST. */
public class ChangeSubscriptionResponse extends PushTokenResponse {
    private final SubscriptionAction subscriptionAction;
    private final WebViewData webViewData;

    /**
     * Fields never set on the builder stay null here.
     */
    ChangeSubscriptionResponse(Builder builder) {
        super(builder);
        this.subscriptionAction = builder.subscriptionAction;
        this.webViewData = builder.webViewData;
    }

    public static Builder builder() {
        return new Builder();
    }

    public SubscriptionAction getSubscriptionAction() {
        return subscriptionAction;
    }

    public WebViewData getWebViewData() {
        return webViewData;
    }

    public static final class Builder extends PushTokenResponse.Builder<Builder> {
        SubscriptionAction subscriptionAction;
        WebViewData webViewData;

        public Builder setSubscriptionAction(SubscriptionAction subscriptionAction) {
            this.subscriptionAction = subscriptionAction;
            return this;
        }

        public Builder setWebViewData(WebViewData webViewData) {
            this.webViewData = webViewData;
            return this;
        }

        @Override
        public ChangeSubscriptionResponse build() {
            return new ChangeSubscriptionResponse(this);
        }
    }
}
