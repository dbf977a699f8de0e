package com.google.android.gms.internal.wear_companion

/**
 * Loads the [AppData] for [appKey] from the apps model of [repo].
 */
internal class AddAppDataLambda(
    private val repo: NotificationFilteringModelImpl,
    private val appKey: AppKey
) {
    /**
     * Reads the apps model at call time, not at construction.
     */
    operator fun invoke(): AppData = repo.appsModel.getAppData(appKey)
}
