package app.call;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Controller returned by {@link CallServiceProvider}. */
public interface CallController extends ValueSink {}
