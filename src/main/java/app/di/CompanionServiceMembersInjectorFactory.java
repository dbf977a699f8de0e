package app.di;

/** Stands for the constructor argument of CompanionServiceMembersInjector that only the component passes; always null. */
final class CompanionServiceMembersInjectorFactory {
    private CompanionServiceMembersInjectorFactory() {
    }
}
