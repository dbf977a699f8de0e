package wifi.entry;

/** Creates the members injector of a WifiEntryActivity; one of the SDK component's injector factories. */
public interface WifiEntryInjectorFactory {
    WifiEntryInjector zza();
}
