package app.di;

/** Has no members; the constructor that takes it is only called with null. */
final class EmptyModuleM1 {
    private EmptyModuleM1() {
    }
}
