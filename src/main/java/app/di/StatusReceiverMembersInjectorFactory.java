package app.di;

/** Marks StatusReceiverMembersInjector's constructor argument; it is passed only as null. */
final class StatusReceiverMembersInjectorFactory {
    private StatusReceiverMembersInjectorFactory() {
    }
}
