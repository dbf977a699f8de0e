package steps;

import androidx.annotation.Nullable;

import app.setup.SetupStep;

/** The eSIM setup step that asks for the carrier's app to be installed before the profile. */
public abstract class AppInstallSetupStep2 implements SetupStep {

  /** The app to install, or null when the carrier needs none. */
  @Nullable
  public abstract AppInfo getAppInfo();

  public abstract String getCarrierName();

  /** Marks the app as handled and moves the flow on. */
  public abstract void finish();

  @Override
  public void cleanup() {}

  @Override
  public void onStepStopped() {}

  /** The carrier app: its package, where to get it, and the name shown for it. */
  public static final class AppInfo {
    private final String packageName;
    private final String downloadUrl;
    @Nullable private final String displayName;

    public AppInfo(String packageName, String downloadUrl, @Nullable String displayName) {
      this.packageName = packageName;
      this.downloadUrl = downloadUrl;
      this.displayName = displayName;
    }

    public String getPackageName() {
      return packageName;
    }

    public String getDownloadUrl() {
      return downloadUrl;
    }

    @Nullable
    public String getDisplayName() {
      return displayName;
    }

    /** Whether the app has to be installed before the flow goes on: a package is named. */
    public boolean isPackageNeedPreInstalled() {
      return !packageName.isEmpty();
    }
  }
}
