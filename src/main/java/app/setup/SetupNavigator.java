package app.setup;

/** Navigator used by setup steps to move through the setup flow. */
public interface SetupNavigator {
  /** Indicates that the step has been concluded. */
  void finish();

  /** Requests to navigate back one step. */
  boolean navigateBack();

  /** Indicates that the flow must be aborted. */
  void abortSetup();

  /** Whether the setup navigator is valid or not. */
  boolean isValid();
}
