package app.wearable;

/** Creates the members injector of an AppProcessWearableListenerService; one of the SDK component's injector factories. */
public interface WearableListenerServiceComponentFactory {
    WearableListenerServiceComponent create();
}
