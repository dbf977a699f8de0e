package app.invisibleactivity;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects an InvisibleActivity's members in the persistent process. */
public interface InvisibleActivityInjection extends ValueSink<Object> {
}
