/*
 * Defines a setup step driven through an Android WebView. Subclasses load content into a WebView
 * the caller supplies, expose a user-action URI as a string, and publish progress as a StateFlow
 * of seven Status values. finish is abstract, while cleanup and onStepStopped default to doing
 * nothing.
 */
package com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps;

import android.webkit.WebView;

import app.setup.SetupStep;

import reactive.StateFlow;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class WebViewSetupStep implements SetupStep {
  public abstract StateFlow<Status> getStatus();

  public abstract String getUserActionUri();

  public abstract void loadWebView(WebView webView);

  public abstract void finish();

  @Override
  public void cleanup() {}

  /** Called when the step is stopped. */
  @Override
  public void onStepStopped() {}

  public enum Status {
    NOT_READY,
    PROFILE_READY,
    FINISHED,
    ERROR,
    ABORTED,
    START,
    USER_ACTION;

    private static final EnumEntries<Status> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Status> getEntries() {
      return entries;
    }
  }
}
