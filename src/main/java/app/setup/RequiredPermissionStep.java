package app.setup;

import com.google.android.libraries.wear.companion.setup.PermissionSetupStep;

/** Abstract class to request a permission the user can't skip. */
public abstract class RequiredPermissionStep implements PermissionSetupStep {
  /**
   * No-op defaults, so subclasses override these only when stopping needs work.
   */
  @Override
  public void onStepStopped() {}

  @Override
  public void cleanup() {}
}
