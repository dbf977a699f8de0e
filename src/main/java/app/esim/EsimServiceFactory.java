package app.esim;

/** Creates the eSIM profile handling service's members injector. */
public interface EsimServiceFactory {
    ServiceInjector create();
}
