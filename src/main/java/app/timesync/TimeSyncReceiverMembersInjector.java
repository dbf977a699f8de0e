package app.timesync;

/** The time sync receiver's members injector: handing it the receiver injects it. */
public interface TimeSyncReceiverMembersInjector extends TimeSyncReceiverComponent {
    void injectMembers(Object instance);

    @Override
    default void accept(Object instance) {
        injectMembers(instance);
    }
}
