package invisibleactivity;

/** Creates the members injector of an InvisibleActivity; one of the SDK component's injector factories. */
public interface InvisibleActivityInjectorFactory {
    InvisibleActivityInjector zza();
}
