package app.di;

/** Stands for the constructor argument that keeps WearComponentBuilder package-private; always null. */
final class WearComponentBuilderToken {
    private WearComponentBuilderToken() {
    }
}
