package log;

/** Creates the members injector of a DumpLogReceiver; one of the SDK component's injector factories. */
public interface DumpLogReceiverInjectorFactory {
    DumpLogReceiverInjector zza();
}
