/*
 * Defines a setup step that fetches an activation code and reports its progress as a StateFlow of
 * Status values, from NOT_STARTED and IN_PROGRESS to SUCCESS or a specific failure. Subclasses
 * supply the status, start, finish and abort behavior. The cleanup and onStepStopped hooks default
 * to doing nothing.
 */
package com.google.android.libraries.wear.companion.esim.provisioning.fi;

import android.content.pm.PackageManager;

import app.setup.SetupStep;

import reactive.StateFlow;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class FetchActivationCodeStep implements SetupStep {
  public abstract StateFlow<Status> getStatus();

  /**
   * Declared to throw PackageManager.NameNotFoundException, so whoever starts the fetch must
   * handle a failed package lookup.
   */
  public abstract void startFetchingActivationCode() throws PackageManager.NameNotFoundException;

  public abstract void finish();

  public abstract void abort();

  @Override
  public void cleanup() {}

  /** Called when the step is stopped. */
  @Override
  public void onStepStopped() {}

  public enum Status {
    UNKNOWN_FAILURE,
    SUCCESS,
    UNSUPPORTED_CARRIER_APP_VERSION,
    UNSUPPORTED_WEAR_COMPANION_APP_VERSION,
    UNSUPPORTED_DEVICE_BUILD_VERSION,
    TOO_MANY_DEVICES,
    PHONE_ALREADY_PAIRED,
    PHONE_SERVICE_NOT_ACTIVE,
    IN_PROGRESS,
    NOT_STARTED,
    UNSUPPORTED_PLAN;

    private static final EnumEntries<Status> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Status> getEntries() {
      return entries;
    }
  }
}
