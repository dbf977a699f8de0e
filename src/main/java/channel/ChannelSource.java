package channel;

/** Creates a members injector of the SDK's component (the calendar sync receiver's). */
public interface ChannelSource {
    ChannelSession zza();
}
