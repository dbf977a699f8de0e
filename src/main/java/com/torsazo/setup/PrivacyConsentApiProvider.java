/*
 * Exposes ApiProvider's privacy consent API as an injectable dependency, throwing if that getter
 * returns null.
 */
package com.torsazo.setup;

import com.google.android.libraries.wear.companion.consent.PrivacyConsentApi;

public final class PrivacyConsentApiProvider {
  public static PrivacyConsentApi providePrivacyConsentApi(final ApiProvider apiProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(apiProvider.getPrivacyConsentApi());
  }
}
