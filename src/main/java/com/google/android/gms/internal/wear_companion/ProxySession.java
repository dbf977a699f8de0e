/*
 * A ValueSink that adds no members of its own and is named as a proxy session.
 */
package com.google.android.gms.internal.wear_companion;

public interface ProxySession extends ValueSink {
}
