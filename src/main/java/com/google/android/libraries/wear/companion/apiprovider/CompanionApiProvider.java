package com.google.android.libraries.wear.companion.apiprovider;

import app.setup.SetupEngineFactory;
import bugreport.BugReportApi;

import com.google.android.libraries.wear.companion.consent.PrivacyConsentApi;
import com.google.android.libraries.wear.companion.watch.WatchApi;

/**
 * The SDK's API surface in the application process, implemented by its component (AppComponent).
 * The APIs whose interfaces are in the build are declared here.
 */
public interface CompanionApiProvider {
    /** The watches paired with this phone. */
    WatchApi getWatchApi();

    /** The watches' privacy consents. */
    PrivacyConsentApi getPrivacyConsentApi();

    /** Bug reports and screenshots from the watches. */
    BugReportApi getBugReportApi();

    /** The watch setup flow's engines. */
    SetupEngineFactory getSetupEngineFactory();
}
