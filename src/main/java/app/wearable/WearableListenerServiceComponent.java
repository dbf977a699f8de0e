package app.wearable;

import com.google.android.gms.internal.wear_companion.ValueSink;

/**
 * Injects an AppProcessWearableListenerService's members; the service looks it up in the SDK's
 * component.
 */
public interface WearableListenerServiceComponent extends ValueSink<Object> {
}
