/*
 * A Dagger factory that builds a SettingManagerImpl from a dispatcher holder, the app id, and
 * local and remote setting managers, each taken from its factory.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.protogen.App
import app.settings.local.LocalSettingManager
import app.settings.local.SettingsFactory

class SettingsManagerProvider(
    private val appProvider: javax.inject.Provider<App>,
    private val dispatcherProvider: javax.inject.Provider<DispatcherHolder>,
    private val localSettingManagerProvider: javax.inject.Provider<LocalSettingManager>,
    private val remoteSettingManagerProvider: javax.inject.Provider<SettingRepository>
) : dagger.internal.Factory<SettingManagerImpl> {
    override fun get(): SettingManagerImpl {
        // The app is always APP_ANDROID_COMPANION; appProvider is not consulted here.
        val app = App.APP_ANDROID_COMPANION
        dagger.internal.Preconditions.checkNotNull(app)
        // Each provider is cast to a concrete factory type, so a provider of any other type fails
        // with ClassCastException.
        return SettingManagerImpl(
            (dispatcherProvider as CoroutineDispatcherProvider).get(),
            app,
            (localSettingManagerProvider as SettingsFactory).get(),
            (remoteSettingManagerProvider as RemoteSettingManagerFactory).get()
        )
    }
}
