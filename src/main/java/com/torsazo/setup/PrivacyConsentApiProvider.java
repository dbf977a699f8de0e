package com.torsazo.setup;

import com.google.android.libraries.wear.companion.consent.PrivacyConsentApi;

public final class PrivacyConsentApiProvider
    implements qs.a_2
{
  /**
   * Keeps no state; every call reads the privacy consent API from apiProvider.
   */
  public static PrivacyConsentApi providePrivacyConsentApi(final ApiProvider apiProvider) {
    return rr.b_2.c(apiProvider.getPrivacyConsentApi());
  }
}
