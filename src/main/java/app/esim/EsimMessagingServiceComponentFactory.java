package app.esim;

/** Creates the eSIM FCM service's members injector. */
public interface EsimMessagingServiceComponentFactory {
    EsimMessagingServiceComponent create();
}
