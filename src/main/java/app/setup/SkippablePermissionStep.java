package app.setup;

import com.google.android.libraries.wear.companion.setup.PermissionSetupStep;

/** Abstract class for permission steps that can be skipped. */
public abstract class SkippablePermissionStep implements PermissionSetupStep {
  /**
   * No-op defaults, so subclasses override these only when stopping or cleanup needs work.
   */
  @Override
  public void onStepStopped() {}

  @Override
  public void cleanup() {}
}
