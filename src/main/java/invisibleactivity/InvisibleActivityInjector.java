package invisibleactivity;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects an InvisibleActivity's members in the application process; InvisibleActivity looks it up in the SDK's component. */
public interface InvisibleActivityInjector extends ValueSink<Object> {
}
