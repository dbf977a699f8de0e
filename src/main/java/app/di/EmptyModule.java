package app.di;

/**
 * An empty final class. MetricsFactory2 takes it as a constructor argument but does not keep it.
 */
public final class EmptyModule {
}
