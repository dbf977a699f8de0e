package app.setup;

/** Provides the {@link SetupEngineFactory}. */
public interface SetupEngineProvider {
  /**
   * Returns the factory that creates setup engines and their builders.
   */
  public SetupEngineFactory getSetupEngineFactory();
}
