package app.setup;

/** Abstract class providing skip and finish actions for setup steps. */
public abstract class ActionableSetupStep implements SetupStep {

  /**
   * Subclasses must supply finish and skip, while the stop and cleanup hooks do nothing.
   */
  public abstract void finish();

  public abstract void skip();

  @Override
  public void onStepStopped() {}

  @Override
  public void cleanup() {}
}
