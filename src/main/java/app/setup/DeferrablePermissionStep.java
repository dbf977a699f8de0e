package app.setup;

import com.google.android.libraries.wear.companion.setup.PermissionSetupStep;

/** Abstract class for permission steps which can be deferred. */
public abstract class DeferrablePermissionStep implements PermissionSetupStep {
  /**
   * No-op defaults; subclasses override these only when they hold something to release.
   */
  @Override
  public void onStepStopped() {}

  @Override
  public void cleanup() {}
}
