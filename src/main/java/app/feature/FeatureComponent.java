package app.feature;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** A members injector that a factory of the SDK's component creates (the one-time contacts sync worker's). */
public interface FeatureComponent extends ValueSink<Object> {
}
