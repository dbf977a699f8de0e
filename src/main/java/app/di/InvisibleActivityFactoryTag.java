package app.di;

/** Stands for a constructor argument that only the component passes; always null. */
final class InvisibleActivityFactoryTag {
    private InvisibleActivityFactoryTag() {
    }
}
