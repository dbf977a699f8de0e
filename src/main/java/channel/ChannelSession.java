package channel;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** A members injector that a ChannelSource creates (the calendar sync receiver's). */
public interface ChannelSession extends ValueSink<Object> {
}
