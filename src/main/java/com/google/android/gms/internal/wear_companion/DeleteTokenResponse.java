/*
 * Subclasses PushTokenResponse for token deletion; callers outside the package obtain one through
 * builder() and build(), because the constructor is package-private.
 */
package com.google.android.gms.internal.wear_companion;

/** The answer to DELETE_TOKEN_REQUEST. */
public class DeleteTokenResponse extends PushTokenResponse {
    DeleteTokenResponse(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder extends PushTokenResponse.Builder<Builder> {
        @Override
        public DeleteTokenResponse build() {
            // Each call makes a new response from this builder.
            return new DeleteTokenResponse(this);
        }
    }
}
