package app.permissions.injection;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PermissionsViewModelNameResolver implements Provider {
  /**
   * Passes the fixed class name through Preconditions.checkNotNullFromProvides and returns its result.
   */
  public static String resolveViewModelName() {
    return Preconditions.checkNotNullFromProvides(PermissionsViewModelName.getViewModelName());
  }

  @Override
  public String get() {
    return resolveViewModelName();
  }
}
