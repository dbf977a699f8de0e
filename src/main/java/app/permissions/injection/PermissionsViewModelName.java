package app.permissions.injection;

/**
 * Holds the fully qualified class name of the permissions view model.
 */
public final class PermissionsViewModelName {
  /**
   * Fixed string; moving or renaming the view model class requires updating it.
   */
  public static String getViewModelName() {
    return "com.torsazo.setup.permissions.PermissionsViewModel";
  }
}
