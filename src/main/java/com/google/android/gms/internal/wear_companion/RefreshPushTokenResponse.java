/*
 * Answers a push token refresh request: callers chain the inherited result, code and error setters
 * on builder(), then build() copies them into the response.
 */
package com.google.android.gms.internal.wear_companion;

/** The answer to REFRESH_PUSH_TOKEN_REQUEST. */
public class RefreshPushTokenResponse extends PushTokenResponse {
    RefreshPushTokenResponse(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Passing itself as the type parameter makes the inherited setters return this Builder, so a
     * chain can end in build().
     */
    public static final class Builder extends PushTokenResponse.Builder<Builder> {
        @Override
        public RefreshPushTokenResponse build() {
            return new RefreshPushTokenResponse(this);
        }
    }
}
