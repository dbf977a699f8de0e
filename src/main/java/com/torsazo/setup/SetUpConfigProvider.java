/*
 * Provides a SetupEngineFactory for injection from ApiProvider.getSetupApi(), throwing on null.
 */
package com.torsazo.setup;

public final class SetUpConfigProvider {
  public static app.setup.SetupEngineFactory provideSetUpConfig(final ApiProvider apiProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(apiProvider.getSetupApi());
  }
}
