package app.companion;

/** Marks the package-private builder constructors that only their message's newBuilder() and toBuilder() call. */
final class BuilderAccess {
    private BuilderAccess() {
    }
}
