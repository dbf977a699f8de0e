/*
 * Groups the terms, consent, main dispatcher, cloud sync and flag collaborators that phone
 * switching needs into one constructed holder.
 */
package com.google.android.gms.internal.wear_companion

internal class PhoneSwitchingDependencies(
    private val termsApiInternal: WatchSetupDependencies,
    private val consentManager: ConsentClientWrapper,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
    private val cloudSyncManager: CloudSyncManager,
    private val featureFlags: SessionComponent,
)
