/*
 * A Dagger factory that exposes the settings migration handler as a MigrationHandler;
 * handlerProvider must be a SettingsMigrationHandlerFactory, or the cast fails.
 */
package com.google.android.gms.internal.wear_companion

class SettingsMigrationHandlerProvider(
    private val handlerProvider: javax.inject.Provider<SettingsMigrationHandler>,
) : dagger.internal.Factory<MigrationHandler> {
    override fun get(): MigrationHandler {
        return (handlerProvider as SettingsMigrationHandlerFactory).get()
    }
}
