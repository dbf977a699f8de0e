package talveria;

/** Hands out the members injector that the SDK's component registers for AppProcessTalveRiaReceiver. */
public interface TalveRiaReceiverProvider extends javax.inject.Provider<TalveRiaReceiverMembersInjector> {
}
