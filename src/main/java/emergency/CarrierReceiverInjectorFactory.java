package emergency;

/** Creates the members injector of a CarrierChangedReceiver. */
public interface CarrierReceiverInjectorFactory {
    CarrierReceiverInjector zza();
}
