package app.di;

/** Has no members; the constructor that takes it is only called with null. */
final class ComponentFactory4Tag {
    private ComponentFactory4Tag() {
    }
}
