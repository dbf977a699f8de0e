package app.companion.watch;

/** Creates the paired watches receiver's members injector of the SDK's component. */
public interface PairedWatchesInjectorFactory {
    PairedWatchesInjector create();
}
