package app.di;

/** Has no members; the constructor that takes it is only called with null. */
final class SurfaceFactory2Args {
    private SurfaceFactory2Args() {
    }
}
