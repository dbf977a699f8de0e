/*
 * Provides a BugReportApi for injection, taken from ApiProvider.getAccountApi() and rejected if
 * null.
 */
package com.torsazo.setup;

public final class SetUpApiProvider {
  public static bugreport.BugReportApi provideSetUpApi(final ApiProvider apiProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(apiProvider.getAccountApi());
  }
}
