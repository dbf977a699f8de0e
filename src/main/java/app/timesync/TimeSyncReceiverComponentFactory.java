package app.timesync;

/** Creates the time sync receiver's members injector of the SDK's component. */
public interface TimeSyncReceiverComponentFactory {
    TimeSyncReceiverComponent create();
}
