package app.setup;

import com.google.android.libraries.wear.companion.setup.PermissionSetupStep;

/** Abstract class for steps for a permission that can be granted. */
public abstract class GrantablePermissionStep implements PermissionSetupStep {
  /**
   * Empty hooks, so a subclass with nothing to release overrides neither.
   */
  @Override
  public void onStepStopped() {}

  @Override
  public void cleanup() {}
}
