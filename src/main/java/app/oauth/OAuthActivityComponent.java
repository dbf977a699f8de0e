package app.oauth;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects an OAuthActivity's members; OAuthActivity looks it up in the SDK's component. */
public interface OAuthActivityComponent extends ValueSink<Object> {
}
