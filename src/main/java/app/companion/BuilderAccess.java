package app.companion;

/** Marks the settings builders' package-private constructors; no instance is made. */
final class BuilderAccess {
    private BuilderAccess() {
    }
}
