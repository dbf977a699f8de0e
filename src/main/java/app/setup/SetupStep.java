package app.setup;

/** Interface which represents a setup step. */
public interface SetupStep {

  /** Whether the step is available. */
  boolean isAvailable();

  /**
   * Called when the step is shown. The given {@link SetupNavigator} can be used to interact with
   * the setup flow.
   */
  void onStepStarted(SetupNavigator navigator);

  /** Called when the step is stopped. */
  void onStepStopped();

  /** Called to release resources held by the step. */
  void cleanup();
}
