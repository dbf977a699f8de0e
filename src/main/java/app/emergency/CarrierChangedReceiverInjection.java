package app.emergency;

import emergency.CarrierReceiverInjector;

/** Injects a CarrierChangedReceiver's members; the receiver looks it up in the SDK's component and hands itself to it. */
public interface CarrierChangedReceiverInjection extends CarrierReceiverInjector {
}
