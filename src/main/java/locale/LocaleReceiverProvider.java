package locale;

/** Creates the members injector of LocaleChangedReceiver; the SDK component's factory for it implements this. */
public interface LocaleReceiverProvider {
    LocaleReceiverMembersInjector get();
}
