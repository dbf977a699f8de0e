/*
 * Defines a setup step that reads a QR code from a camera preview. The caller starts the preview
 * on a SurfaceHolder at a given size, may set a scan region or switch the flash, and follows
 * progress through a StateFlow that ends in a valid code, an invalid code or a camera failure. A
 * Bitmap can also be decoded directly, or the user can skip to manual entry. Subclasses supply
 * every scanning operation, while cleanup and onStepStopped default to doing nothing.
 */
package com.google.android.libraries.wear.companion.esim.provisioning.qrcode.steps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import app.setup.SetupStep;

import reactive.StateFlow;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class QrScannerSetupStep implements SetupStep {
  public abstract StateFlow<Status> getStatus();

  public abstract void startPreview(Point previewSize, SurfaceHolder previewSurface);

  public abstract String extractQRCodeFromImage(Bitmap image);

  public abstract void skipToManualActivationCodeEntry();

  public abstract void setScanRegion(Rect scanRegion);

  public abstract void activationCodeScanned();

  public abstract void checkScannedImage(String activationCode);

  /**
   * Takes the wanted flash state as a boolean, true to turn it on, so callers pass the target
   * state itself.
   */
  public abstract void toggleFlash(boolean turnFlashOn);

  public abstract boolean navigateBack();

  @Override
  public void cleanup() {}

  /** Called when the step is stopped. */
  @Override
  public void onStepStopped() {}

  public enum Status {
    NOT_STARTED,
    VALID_CODE_SCANNED,
    INVALID_CODE_SCANNED,
    SCANNING,
    CAMERA_FAILURE;

    private static final EnumEntries<Status> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Status> getEntries() {
      return entries;
    }
  }
}
