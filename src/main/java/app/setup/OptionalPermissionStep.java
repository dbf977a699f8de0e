package app.setup;

import com.google.android.libraries.wear.companion.setup.PermissionSetupStep;

/** Abstract class for optional permission steps. */
public abstract class OptionalPermissionStep implements PermissionSetupStep {
  /**
   * No-op defaults, so subclasses override these only when stopping needs work.
   */
  @Override
  public void onStepStopped() {}

  @Override
  public void cleanup() {}
}
