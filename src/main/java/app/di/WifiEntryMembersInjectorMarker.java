package app.di;

/** Stands for the constructor argument of WifiEntryMembersInjector that only the component passes; always null. */
final class WifiEntryMembersInjectorMarker {
    private WifiEntryMembersInjectorMarker() {
    }
}
