package app.di;

/** Has no members; the constructor that takes it is only called with null. */
final class ProviderBindingFactory {
    private ProviderBindingFactory() {
    }
}
