package com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps;

import app.setup.SetupStep;

import m8.c_2;

import ys.a_2;
import ys.b_2;

public abstract class WaitProfileDownloadSetupStep implements SetupStep {
  public abstract c_2<Status> getStatus();

  public abstract void finish();

  /**
   * No-op defaults, so a subclass must implement only getStatus and finish.
   */
  @Override
  public void cleanup() {}

  /** Called when the step is stopped. */
  @Override
  public void onStepStopped() {}

  public enum Status {
    NOT_STARTED,
    FINISHED;

    private static final a_2<Status> entries = b_2.a(values());

    public static a_2<Status> getEntries() {
      return entries;
    }
  }
}
