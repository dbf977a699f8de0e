package app.boot;

/** Creates the boot receiver's members injector of one SDK component. */
public interface BootReceiverComponentFactory {
    BootReceiverComponent create();
}
