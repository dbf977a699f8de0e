package com.google.android.libraries.wear.companion.apiprovider;

/**
 * The SDK's API surface in the application process, implemented by its component (AppComponent).
 * The APIs whose classes are in the build are declared here.
 */
public interface CompanionApiProvider {
}
