package app.di;

/** Stands for the constructor argument that keeps the component builders package-private; always null. */
final class ComponentBuilderMarker {
    private ComponentBuilderMarker() {
    }
}
