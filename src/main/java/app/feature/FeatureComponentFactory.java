package app.feature;

/** Creates a members injector of the SDK's component (the one-time contacts sync worker's). */
public interface FeatureComponentFactory {
    FeatureComponent create();
}
