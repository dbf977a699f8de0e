/*
 * Adds no fields of its own; build passes the inherited PushTokenResponse builder's state to the
 * superclass constructor.
 */
package com.google.android.gms.internal.wear_companion;

/** The answer to INIT_REQUEST. */
public class InitResponse extends PushTokenResponse {
    InitResponse(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder extends PushTokenResponse.Builder<Builder> {
        @Override
        public InitResponse build() {
            // Each call makes a new response from the builder's current state.
            return new InitResponse(this);
        }
    }
}
