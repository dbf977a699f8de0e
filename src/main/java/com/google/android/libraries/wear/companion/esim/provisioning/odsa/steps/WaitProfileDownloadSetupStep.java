/*
 * Defines a setup step contract that reports just two states, NOT_STARTED and FINISHED, through a
 * StateFlow. Subclasses implement getStatus and finish, and the cleanup and stop hooks do nothing
 * unless overridden.
 */
package com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps;

import app.setup.SetupStep;

import reactive.StateFlow;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class WaitProfileDownloadSetupStep implements SetupStep {
  public abstract StateFlow<Status> getStatus();

  public abstract void finish();

  @Override
  public void cleanup() {}

  /** Called when the step is stopped. */
  @Override
  public void onStepStopped() {}

  public enum Status {
    NOT_STARTED,
    FINISHED;

    private static final EnumEntries<Status> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Status> getEntries() {
      return entries;
    }
  }
}
