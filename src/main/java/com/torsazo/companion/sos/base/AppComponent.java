/*
 * Builds the app's dependency graph as a tree of Hilt components. AppComponentBuilder creates the
 * singleton component, which hands out builders for service and activity-retained components; the
 * retained component builds activity and view-model components, and the activity component builds
 * fragment components. Each component keeps javax.inject.Provider fields that point at its own
 * nested SwitchingProvider, whose get() picks a construction recipe by integer id and reads the
 * component's fields only when called. A provider wrapped by DoubleCheck or SingleCheck keeps its
 * first result for the life of that component object, while an unwrapped one builds again on every
 * get().
 */
package com.torsazo.companion.sos.base;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.wear.companion.consent.PrivacyConsentApi;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.torsazo.companion.aw.common.datastore.Preferences;
import com.torsazo.companion.aw.fcm.MyFirebaseMessagingService;
import com.torsazo.companion.aw.ui.main.HomeActivity;
import com.torsazo.companion.aw.ui.main.HomeFragment;
import com.torsazo.companion.aw.watchfacecenter.AWWatchFaceActivity;
import com.torsazo.companion.aw.watchfacecenter.WatchFaceViewModel;
import com.torsazo.companion.aw.watchfacecenter.WatchFaceViewModelKey;
import com.torsazo.companion.watchfacecenter.feature.DownloadedWatchfaceFrg;
import com.torsazo.companion.watchfacecenter.feature.WatchfaceCenterActivity;
import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel;
import com.torsazo.companion.aw.wear3.watchface.W3WatchfaceManager;
import com.torsazo.companion.aw.wear3.watchface.edit.EditWatchfaceActivity;
import com.torsazo.companion.aw.wear3.watchface.edit.WatchfaceEditFrg;
import com.torsazo.companion.health.AdsHealthAdapter;
import com.torsazo.companion.health.AdsHealthAdapterProvider;
import com.torsazo.companion.health.AdsHealthDecorationProvider;
import com.torsazo.companion.health.AdsHealthFragment;
import com.torsazo.companion.health.AdsHealthHelperProvider;
import com.torsazo.companion.health.AdsHealthModule;
import com.torsazo.companion.health.CardDecorationProvider;
import com.torsazo.companion.health.CardManagementActivity;
import com.torsazo.companion.health.CardManagementAdapter;
import com.torsazo.companion.health.CardManagementModule;
import com.torsazo.companion.health.CardTouchCallback;
import com.torsazo.companion.health.CardTouchCallbackProvider;
import com.torsazo.companion.health.CardTouchHelperProvider;
import com.torsazo.companion.health.CareHealthActivity;
import com.torsazo.companion.health.CareHealthViewModel;
import com.torsazo.companion.health.CareHealthViewModelFactory;
import com.torsazo.companion.health.CareHealthViewModelInjector;
import com.torsazo.companion.health.CareHealthViewModelKey;
import com.torsazo.companion.health.HealthCardListProvider;
import com.torsazo.companion.health.HealthCardsFragment;
import com.torsazo.companion.health.HealthCardsFragmentInjector;
import com.torsazo.companion.health.HealthConfigModule;
import com.torsazo.companion.health.HealthConfigProvider;
import com.torsazo.companion.health.HealthPageFragment;
import com.torsazo.companion.health.MainViewModel;
import com.torsazo.companion.health.MainViewModelFactory;
import com.torsazo.companion.health.MainViewModelInjector;
import com.torsazo.companion.health.MainViewModelKey;
import com.torsazo.companion.health.MedalCenterActivity;
import com.torsazo.companion.health.MedalCenterActivityInjector;
import com.torsazo.companion.health.MedalCenterModule;
import com.torsazo.companion.health.MedalLayoutManagerProvider;
import com.torsazo.companion.health.MedalListProvider;
import com.torsazo.companion.health.MedalRunnableProvider;
import com.torsazo.companion.health.MonthMedalAdapter;
import com.torsazo.companion.health.MonthMedalAdapterProvider;
import com.torsazo.companion.health.PrimaryCardListProvider;
import com.torsazo.companion.health.SecondaryCardListProvider;
import com.torsazo.companion.health.SportMedalViewModel;
import com.torsazo.companion.health.SportMedalViewModelKey;
import com.torsazo.companion.health.entity.VPAHealthCard;
import com.torsazo.companion.lpa.EsimActivityHelperProvider;
import com.torsazo.companion.lpa.JupiterEsimActivity;
import com.torsazo.companion.lpa.LpaDialogProvider;
import com.torsazo.companion.lpa.LpaFragment;
import com.torsazo.companion.lpa.LpaFragmentModule;
import com.torsazo.companion.lpa.LpaReceiverProvider;
import com.torsazo.companion.lpa.SimOpenBaseActivity;
import com.torsazo.companion.settings.DeviceSettingsActivity;
import com.torsazo.companion.settings.MainSettingFragment;
import com.torsazo.companion.settings.accessibility.AccessibilityFragment;
import com.torsazo.companion.settings.accounts.GoogleAccountsSettingFragment;
import com.torsazo.companion.settings.calendar.CalendarFragment;
import com.torsazo.companion.settings.display.DisplayFragment;
import com.torsazo.companion.settings.esim.CardManagerFragment;
import com.torsazo.companion.settings.esim.CommunicationSettingFragment;
import com.torsazo.companion.settings.esim.EsimStepsActivity;
import com.torsazo.companion.settings.esim.SelectCarrierFragment;
import com.torsazo.companion.settings.esim.activationcode.ActivationCodeFragment;
import com.torsazo.companion.settings.esim.activationcode.ActivationCodeViewModel;
import com.torsazo.companion.settings.esim.carrieroperation.CarrierOperationFragment;
import com.torsazo.companion.settings.esim.carrieroperation.CarrierOperationViewModel;
import com.torsazo.companion.settings.esim.confirmationcode.ConfirmationCodeFragment;
import com.torsazo.companion.settings.esim.confirmationcode.ConfirmationCodeViewModel;
import com.torsazo.companion.settings.esim.confirmdownload.ConfirmDownloadFragment;
import com.torsazo.companion.settings.esim.confirmdownload.ConfirmDownloadViewModel;
import com.torsazo.companion.settings.esim.downloadprofile.DownloadEsimProfileFragment;
import com.torsazo.companion.settings.esim.downloadprofile.DownloadEsimProfileViewModel;
import com.torsazo.companion.settings.esim.odsacomplete.OdsaCompleteFragment;
import com.torsazo.companion.settings.esim.odsacomplete.OdsaCompleteViewModel;
import com.torsazo.companion.settings.esim.scan.ScanQrcodeFragment;
import com.torsazo.companion.settings.esim.scan.ScanQrcodeViewModel;
import com.torsazo.companion.settings.esim.webview.WebViewFragment;
import com.torsazo.companion.settings.esim.webview.WebViewViewModel;
import com.torsazo.companion.settings.esimcard.EsimCardManagerFragment;
import com.torsazo.companion.settings.general.GeneralFragment;
import com.torsazo.companion.settings.gestures.GesturesFragment;
import com.torsazo.companion.settings.notification.AppMuteSettingFragment;
import com.torsazo.companion.settings.notification.NotificationsFragment;
import com.torsazo.companion.settings.privacy.PrivacyFragment;
import com.torsazo.companion.settings.sos.SosFragment;
import com.torsazo.companion.settings.sound.SoundFragment;
import com.torsazo.companion.settings.system.PhoneSwitchingFragment;
import com.torsazo.companion.settings.system.SystemFragment;
import com.torsazo.companion.settings.system.about.AboutSettingFragment;
import com.torsazo.companion.settings.system.about.watchlicenses.WatchLicensesSettingFragment;
import com.torsazo.companion.settings.system.about.watchlicenses.content.LicenseContentFragment;
import com.torsazo.companion.settings.system.developertools.DeveloperToolsSettingFragment;
import com.torsazo.companion.settings.system.developertools.bugreport.BugReportFragment;
import com.torsazo.companion.settings.system.developertools.bugreport.BugReportViewModel;
import com.torsazo.setup.Wear3SetUpActivity;
import com.torsazo.setup.accountsync.GoogleAccountsTransferFragment;
import com.torsazo.setup.accountsync.GoogleAccountsTransferViewModel;
import com.torsazo.setup.appinstall.AppInstallFragment;
import com.torsazo.setup.appinstall.AppInstallViewModel;
import com.torsazo.setup.assistant.AssistantFragment;
import com.torsazo.setup.assistant.AssistantViewModel;
import com.torsazo.setup.battery.DisableBatteryOptimizationFragment;
import com.torsazo.setup.battery.DisableBatteryOptimizationViewModel;
import com.torsazo.setup.companiondevicemanager.CompanionDeviceManagerFragment;
import com.torsazo.setup.companiondevicemanager.CompanionDeviceManagerViewModel;
import com.torsazo.setup.connect.WatchConnectionFragment;
import com.torsazo.setup.connect.WatchConnectionSuccessFragment;
import com.torsazo.setup.connect.WatchConnectionViewModel;
import com.torsazo.setup.custom.TorsazoAccountTransferFragment;
import com.torsazo.setup.custom.TorsazoAccountTransferViewModel;
import com.torsazo.setup.discovery.cdm.CdmDiscoveryFragment;
import com.torsazo.setup.discovery.cdm.CdmDiscoveryViewModel;
import com.torsazo.setup.discovery.legacy.WatchDiscoveryFragment;
import com.torsazo.setup.discovery.legacy.WatchDiscoveryViewModel;
import com.torsazo.setup.emulator.EmulatorConnectionFragment;
import com.torsazo.setup.emulator.EmulatorConnectionViewModel;
import com.torsazo.setup.exit.ExitFragment;
import com.torsazo.setup.exit.ExitViewModel;
import com.torsazo.setup.lockscreen.LockScreenSetupFragment;
import com.torsazo.setup.lockscreen.LockScreenSetupViewModel;
import com.torsazo.setup.notification.NotificationAccessFragment;
import com.torsazo.setup.notification.NotificationAccessViewModel;
import com.torsazo.setup.pairing.WatchPairingFragment;
import com.torsazo.setup.pairing.WatchPairingViewModel;
import com.torsazo.setup.permissions.CalendarPermissionFragment;
import com.torsazo.setup.permissions.ContactsPermissionFragment;
import com.torsazo.setup.permissions.LocationPermissionFragment;
import com.torsazo.setup.permissions.PermissionsViewModel;
import com.torsazo.setup.permissions.PhonePermissionFragment;
import com.torsazo.setup.permissions.SmsPermissionFragment;
import com.torsazo.setup.switching.PhoneSwitchingSetupFragment;
import com.torsazo.setup.switching.PhoneSwitchingSetupViewModel;
import com.torsazo.setup.sync.GmsCheckInSetupFragment;
import com.torsazo.setup.sync.GmsCheckInSetupViewModel;
import com.torsazo.setup.sync.PermissionSyncFragment;
import com.torsazo.setup.sync.PermissionSyncViewModel;
import com.torsazo.setup.sync.RestoreSetupFragment;
import com.torsazo.setup.sync.RestoreSetupViewModel;
import com.torsazo.setup.termsofservice.TermsOfServiceFragment;
import com.torsazo.setup.termsofservice.TermsOfServiceViewModel;
import com.torsazo.w3device.ContainerFragment;
import com.torsazo.w3device.WatchViewModel;
import com.torsazo.w3device.device.WatchDetailViewModel;
import com.torsazo.w3tiles.TilesActivity;
import com.torsazo.w3tiles.TilesViewModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Exposes only the static builder(). Every component class and builder nested here is private
 * except AppComponentBuilder, and its constructor is private too, so a graph can only be started
 * through builder() followed by AppComponentBuilder.build().
 */
public final class AppComponent {
    /**
     * Returns a new, empty builder on every call, so two callers never share the context module
     * that build() requires. Nothing is cached on AppComponent itself; all cached state lives in
     * the component objects that build() creates.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Root of the tree, one instance per AppComponentBuilder.build() call. Child components keep a
     * singletonCImpl reference and read this class's providers and modules directly, so any cached
     * value here, such as the push manager, the DataStore or the setup state store, is one object
     * for every service, activity, view model and fragment created beneath this instance. Two
     * SingletonC objects keep entirely separate caches even when they were built from one builder
     * and so hold the same module objects.
     */
    private static final class SingletonC extends SingletonComponentBase {
        /**
         * Not cached. App reads it only through the Lazy made in injectMembers(App), and that Lazy
         * keeps its first result, so one App triggers at most one AppServiceProvider.provide call
         * however often it asks for the service.
         */
        private javax.inject.Provider<appservice.AppService> appServiceProvider;
        private javax.inject.Provider<rq.Device> initializerProvider;
        private javax.inject.Provider<rq.Device> deviceInitializerProvider;
        /**
         * Filled by case 1 from initializerProvider first and deviceInitializerProvider second.
         * ImmutableSet.of keeps that insertion order, keeps one element if the two values are
         * equal, and throws NullPointerException if either provider returns null.
         */
        private javax.inject.Provider<Set<rq.Device>> initializerSetProvider;
        /**
         * Uncached and read in several places: singleton case 4, view model cases 3 and 30, and as
         * a Lazy inside the settings factory of fragment case 7. Each direct get(), and each such
         * Lazy on its first get(), makes its own SetUpApiProvider.provideSetUpApi call, so results
         * are not shared between those readers.
         */
        private javax.inject.Provider<bugreport.BugReportApi> companionClientProvider;
        /**
         * Uncached, so every get() runs case 4 and builds a new helper. HomeActivity receives this
         * provider object itself rather than a helper, so the number of helpers built follows the
         * number of get() calls the activity and view model case 3 make.
         */
        private javax.inject.Provider<bugreporting.BugReportHelperImpl> bugReportHelperProvider;
        /**
         * Cached DataStore built from the application context. Case 6 reads it when it builds the
         * setup state store, so that store sits on the one DataStore this SingletonC holds, and
         * any other reader of this provider gets the same object.
         */
        private javax.inject.Provider<androidx.datastore.core.DataStore<Preferences>> dataStoreProvider;
        /**
         * Cached setup state store. HomeActivity injection and view model case 29 each cast its
         * value to another manager type before handing it on, so the object case 6 builds must
         * also be an instance of that type, or the injection throws ClassCastException.
         */
        private javax.inject.Provider<caltavo.CaltaVoPendingSetupManager> setupStateStoreProvider;
        /**
         * Cached and read by both Retrofit cases, 10 and 13, so the primary and secondary Retrofit
         * objects are built on one OkHttpClient instance per SingletonC.
         */
        private javax.inject.Provider<OkHttpClient> okHttpClientProvider;
        /**
         * The primary and secondary Retrofit providers are cached separately, so each push API is
         * created from its own Retrofit object even though both Retrofits sit on the same client.
         */
        private javax.inject.Provider<Retrofit> primaryRetrofitProvider;
        /**
         * Holds a Guava Optional rather than the API itself. injectMembers(PushApiHelper) passes
         * the Optional on unchanged, so an absent value reaches the push manager as an empty
         * Optional instead of causing a failure during injection.
         */
        private javax.inject.Provider<com.google.common.base.Optional<push.PushApi>> primaryPushApiProvider;
        private javax.inject.Provider<Retrofit> secondaryRetrofitProvider;
        private javax.inject.Provider<com.google.common.base.Optional<push.PushApi>> secondaryPushApiProvider;
        /**
         * Cached push manager, read by the messaging service component and by HomeFragment
         * injection. Whichever of them reads it first runs case 8 and with it the whole push
         * chain; every later reader under this SingletonC receives that same manager object.
         */
        private javax.inject.Provider<push.PushApiHelper> pushManagerProvider;
        /**
         * Uncached. Fragment case 7 wraps it in a new Lazy each time its factory creates a
         * settings view model, so each view model causes at most one providePrivacyConsentApi
         * call, made the first time that view model asks its Lazy.
         */
        private javax.inject.Provider<PrivacyConsentApi> privacyConsentApiProvider;
        /**
         * Self-reference handed to every SwitchingProvider. As a field initializer it is assigned
         * before the constructor body runs, so it is already non-null when initialize() passes it
         * to the new providers.
         */
        private final SingletonC singletonCImpl = this;
        /**
         * The six modules are final and assigned by the constructor before initialize().
         * SwitchingProvider cases read them through singletonCImpl when get() runs, and child
         * components reach setupModule, applicationContextModule and the two source modules
         * through the same reference, so these fields must stay as set for the component's whole
         * life.
         */
        private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
        private final appinit.AppInitModule appInitModule;
        private final com.torsazo.w3device.Wear3DeviceFactory deviceInitModule;
        private final com.torsazo.setup.ApiProvider setupModule;
        private final devicedetail.DeviceDetailSourceModule deviceDetailSourceModule;
        private final watchfacestore.WatchfaceSourceModule watchfaceSourceModule;

        /**
         * Only creates provider wrappers and calls no get(), so building the component constructs
         * no dependency at all. Each real object is made the first time something asks for it,
         * which means any failure inside a case surfaces at that first request, not here.
         */
        private void initialize(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam, com.torsazo.setup.ApiProvider setupModuleParam,
                appinit.AppInitModule appInitModuleParam, watchfacestore.WatchfaceSourceModule watchfaceSourceModuleParam,
                devicedetail.DeviceDetailSourceModule deviceDetailSourceModuleParam,
                com.torsazo.w3device.Wear3DeviceFactory deviceInitModuleParam) {
            // Ids are keys into SwitchingProvider.get, not positions: initializerProvider (2) is
            // assigned before initializerSetProvider (1), and okHttpClientProvider (11) before
            // primaryRetrofitProvider (10). Providers not passed through dagger.internal.DoubleCheck.provider run their switch
            // case again on every get(). These are appServiceProvider, initializerSetProvider,
            // companionClientProvider, bugReportHelperProvider and privacyConsentApiProvider.
            appServiceProvider = new SwitchingProvider<>(singletonCImpl, 0);
            // initializerProvider and deviceInitializerProvider are cached, so although
            // initializerSetProvider is uncached and rebuilds its set on every get(), each new set
            // holds the same two objects.
            initializerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
            deviceInitializerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
            // Example: two get() calls on this provider return two distinct ImmutableSet objects
            // that are equal to each other, since both contain the cached values from ids 2 and 3
            // in the same order.
            initializerSetProvider = new SwitchingProvider<>(singletonCImpl, 1);
            companionClientProvider = new SwitchingProvider<>(singletonCImpl, 5);
            // Reads companionClientProvider, assigned on the previous line. Neither provider is
            // cached, so each get() here produces one new helper together with one new companion
            // client passed into it.
            bugReportHelperProvider = new SwitchingProvider<>(singletonCImpl, 4);
            dataStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
            // Case 6 reads dataStoreProvider, so the DataStore is created by the first setup state
            // store request if nothing asked for it earlier, and the already cached DataStore is
            // reused otherwise.
            setupStateStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
            okHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
            // primaryRetrofitProvider (id 10) reads okHttpClientProvider (id 11) from the previous
            // line, and case 13 later reads the same cached client for the secondary Retrofit.
            primaryRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
            primaryPushApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
            secondaryRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
            secondaryPushApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
            // Top of the push chain. Example: the first get() runs case 8, which runs cases 9, 10
            // and 11 for the primary API, then cases 12 and 13 for the secondary API, reusing the
            // client that case 11 already built; a second get() runs no case at all and returns
            // the cached manager.
            pushManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
            privacyConsentApiProvider = new SwitchingProvider<>(singletonCImpl, 14);
        }

        /**
         * App receives both values through dagger.internal.DoubleCheck.lazy rather than an immediate get(), unlike
         * PushManager, whose APIs are resolved on the spot.
         */
        private App injectMembers(App app) {
            // The Lazy keeps its first result: AppServiceProvider.provide runs when the App first
            // calls get() on it, and later calls on that Lazy return the same service even though
            // appServiceProvider itself caches nothing.
            AppInjector.injectAppService(app, dagger.internal.DoubleCheck.lazy(appServiceProvider));
            // A get() on this Lazy runs case 1 once and then keeps that set; its two elements are
            // the cached initializer instances from ids 2 and 3, in that order.
            AppInjector.injectInitializers(app, dagger.internal.DoubleCheck.lazy(initializerSetProvider));
            // Returns the App it received; injection only sets fields on it, so callers may ignore
            // the result, as injectApp does.
            return app;
        }

        /**
         * Sets the primary API first and the secondary one second, on a push manager that case 8
         * has just constructed. This runs inside pushManagerProvider's DoubleCheck, which stores
         * the result only after case 8 returns, so readers of that provider never receive a
         * manager that is missing either API.
         */
        private push.PushApiHelper injectMembers(push.PushApiHelper pushManager) {
            // The first call here also builds the primary Retrofit and the shared OkHttpClient,
            // through cases 9, 10 and 11.
            push.PushManagerInjector.injectPrimaryApi(pushManager, primaryPushApiProvider.get());
            push.PushManagerInjector.injectSecondaryApi(pushManager, secondaryPushApiProvider.get());
            return pushManager;
        }

        /**
         * Returns a new ServiceCBuilder on every call; service(...) must be called on it before
         * build(), which otherwise throws.
         */
        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder getServiceComponentBuilder() {
            return new ServiceCBuilder(singletonCImpl);
        }

        /**
         * Dispatches to the private injectMembers(App) overload and discards the App it returns.
         */
        @Override
        public void injectApp(App app) {
            injectMembers(app);
        }

        /**
         * Returns an empty immutable set: iteration yields no elements, and any attempt to add or
         * remove throws UnsupportedOperationException.
         */
        @Override
        public Set<Boolean> getBooleanSet() {
            return ImmutableSet.of();
        }

        /**
         * Each call returns a new builder, and each build() on it a new ActivityRetainedCImpl with
         * its own APIs and navigators, so nothing cached at retained level is shared between two
         * retained components.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder getRetainedComponentBuilder() {
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        /**
         * AppComponentBuilder.build() supplies all six arguments non-null: the context module is
         * checked there and each other module is created when missing. The fields are stored first
         * so they are in place before initialize() and before any later get() reads them.
         */
        private SingletonC(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam, com.torsazo.setup.ApiProvider setupModuleParam,
                appinit.AppInitModule appInitModuleParam, watchfacestore.WatchfaceSourceModule watchfaceSourceModuleParam,
                devicedetail.DeviceDetailSourceModule deviceDetailSourceModuleParam,
                com.torsazo.w3device.Wear3DeviceFactory deviceInitModuleParam) {
            applicationContextModule = applicationContextModuleParam;
            appInitModule = appInitModuleParam;
            deviceInitModule = deviceInitModuleParam;
            setupModule = setupModuleParam;
            deviceDetailSourceModule = deviceDetailSourceModuleParam;
            watchfaceSourceModule = watchfaceSourceModuleParam;
            // initialize() is the last step of construction; until it returns, every provider
            // field of this component is null.
            initialize(applicationContextModuleParam, setupModuleParam, appInitModuleParam, watchfaceSourceModuleParam,
                    deviceDetailSourceModuleParam, deviceInitModuleParam);
        }

        /**
         * One class serves all fifteen bindings of this component, ids 0 to 14. It stores the
         * component rather than the dependencies, so get() always reads the component's current
         * provider and module fields regardless of the order in which initialize() assigned them.
         */
        private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final SingletonC singletonCImpl;
            private final int id;

            SwitchingProvider(SingletonC singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            /**
             * The (T) casts are unchecked: a provider field created with the wrong id still
             * compiles, but the value then fails with ClassCastException where the caller uses it
             * as the field's declared type.
             */
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // The context comes from ApplicationContextModule, the same source every
                        // context-taking case in this switch uses.
                        return (T) AppServiceProvider.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
                    case 1:
                        // Calls the two cached providers in order and builds a new set around
                        // their values on each run.
                        return (T) ImmutableSet.of(singletonCImpl.initializerProvider.get(),
                                singletonCImpl.deviceInitializerProvider.get());
                    case 2:
                        // Uses appInitModule plus the application context, and supplies the first
                        // element of the set built in case 1.
                        return (T) appinit.AppInitProvider.provide(singletonCImpl.appInitModule,
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
                    case 3:
                        // Supplies the second element of case 1's set; it uses deviceInitModule
                        // and, unlike case 2, no context.
                        return (T) com.torsazo.w3device.WatchViewModelFactoryModule.provideFactory(singletonCImpl.deviceInitModule);
                    // companionClientProvider is unwrapped, so each BugReportHelperImpl built here
                    // triggers its own SetUpApiProvider.provideSetUpApi call.
                    case 4:
                        return (T) new bugreporting.BugReportHelperImpl(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                                singletonCImpl.companionClientProvider.get());
                    case 5:
                        // Calls SetUpApiProvider with setupModule; the same module object later
                        // feeds the watch API, setup config, setup state and privacy consent calls
                        // made from every component in the tree.
                        return (T) com.torsazo.setup.SetUpApiProvider.provideSetUpApi(singletonCImpl.setupModule);
                    // A new Clock is constructed each time this case runs. The data
                    // store comes from dataStoreProvider (id 7).
                    case 6:
                        return (T) new caltavo.CaltaVoPendingSetupManager((androidx.datastore.core.DataStore) singletonCImpl.dataStoreProvider.get(),
                                new com.google.android.gms.internal.wear_companion.Clock());
                    case 7:
                        // Runs at most once per SingletonC because dataStoreProvider is cached;
                        // the DataStore is created from the application context.
                        return (T) datastore.PreferencesModule.providePreferences(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
                    case 8:
                        // Constructs the manager with the application context and member-injects
                        // it before returning, so the object that pushManagerProvider caches
                        // already holds both push APIs.
                        return (T) singletonCImpl.injectMembers(
                                push.PushManagerFactory.create(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));
                    case 9:
                        // Resolving the primary API first resolves the primary Retrofit in case
                        // 10, which in turn resolves the client in case 11.
                        return (T) push.PrimaryPushApiProvider.provide(singletonCImpl.primaryRetrofitProvider.get());
                    case 10:
                        return (T) push.PrimaryRetrofitProvider.provide(singletonCImpl.okHttpClientProvider.get());
                    case 11:
                        // Bottom of the push chain: it takes neither a module nor a context, and,
                        // being cached, is built once per SingletonC and shared by both Retrofit
                        // cases.
                        return (T) push.PushHttpClientProvider.provide();
                    case 12:
                        // Mirror of cases 9 and 10 for the secondary API: a separate cached
                        // Retrofit from case 13, but the same shared client from case 11.
                        return (T) push.SecondaryPushApiProvider.provide(
                                singletonCImpl.secondaryRetrofitProvider.get());
                    case 13:
                        return (T) push.SecondaryRetrofitProvider.provide(
                                singletonCImpl.okHttpClientProvider.get());
                    case 14:
                        // Reads setupModule when get() runs; since privacyConsentApiProvider is
                        // unwrapped, each run makes a new providePrivacyConsentApi call.
                        return (T) com.torsazo.setup.PrivacyConsentApiProvider.providePrivacyConsentApi(singletonCImpl.setupModule);
                    default:
                        // Ids outside 0 to 14 land here. A provider added to initialize() without
                        // a matching case still compiles, but its first get() throws
                        // AssertionError carrying that id.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Created by ServiceCBuilder.build() for one Service. It keeps no providers of its own; its
     * single injection pulls the push manager cached in the parent SingletonC.
     */
    private static final class ServiceCImpl extends ServiceComponentBase {
        private final ServiceCImpl serviceCImpl = this;
        private final SingletonC singletonCImpl;

        /**
         * Sets the singleton push manager on the service. If no HomeFragment has read that manager
         * yet, this call runs the whole push chain, cases 8 to 13, during service injection.
         */
        private MyFirebaseMessagingService injectMembers(MyFirebaseMessagingService service) {
            com.torsazo.companion.aw.fcm.MyFirebaseMessagingServiceInjector.injectPushManager(service,
                    singletonCImpl.pushManagerProvider.get());
            return service;
        }

        /**
         * Public entry point for the messaging service; it delegates to the private overload and
         * discards the returned service.
         */
        @Override
        public void injectMyFirebaseMessagingService(MyFirebaseMessagingService service) {
            injectMembers(service);
        }

        private ServiceCImpl(SingletonC singletonCImpl, Service service) {
            this.singletonCImpl = singletonCImpl;
        }
    }

    /**
     * Retained-level component made by ActivityRetainedCBuilder.build(). Every one of its
     * providers is cached, so all activity, view model and fragment components created beneath one
     * instance share its lifecycle object, its two navigators, and its four API and Retrofit pairs
     * for health cards, health data, cards and medals.
     */
    private static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
        private javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
        private javax.inject.Provider<Retrofit> healthCardRetrofitProvider;
        private javax.inject.Provider<healthapi.HealthCardApi> healthCardApiProvider;
        private javax.inject.Provider<Retrofit> healthDataRetrofitProvider;
        private javax.inject.Provider<healthapi.HealthDataApi> healthDataApiProvider;
        /**
         * SetupNavigator shared at this level: the setup view models, the setup fragments and the
         * setup activity under one retained component all receive this one navigator object.
         */
        private javax.inject.Provider<setup.SetupNavigator> setupFlowControllerProvider;
        private javax.inject.Provider<Retrofit> cardRetrofitProvider;
        private javax.inject.Provider<cardapi.CardApi> cardApiProvider;
        /**
         * eSIM counterpart of setupFlowControllerProvider: the eSIM view models and the eSIM step
         * fragments under one retained component all receive this one navigator.
         */
        private javax.inject.Provider<app.esim.setup.EsimSetupNavigator> esimFlowControllerProvider;
        private javax.inject.Provider<Retrofit> medalRetrofitProvider;
        private javax.inject.Provider<healthapi.MedalApi> medalApiProvider;
        private final ActivityRetainedCImpl activityRetainedCImpl = this;
        private final SingletonC singletonCImpl;
        /**
         * Module objects are fresh for each retained component. Cases 1 to 4, 9 and 10 read
         * healthApiModule, cases 6 and 7 read cardApiModule, and healthConfigValue() reads
         * healthConfigModule.
         */
        private final healthapi.HealthApiModule healthApiModule;
        private final cardapi.CardApiModule cardApiModule;
        private final HealthConfigModule healthConfigModule;

        /**
         * Each API provider has an id one below its Retrofit's (1 and 2, 3 and 4, 6 and 7, 9 and
         * 10) and is assigned after it. No get() runs here, so creating the whole set builds no
         * Retrofit or API.
         */
        private void initialize(cardapi.CardApiModule cardApiModuleParam, HealthConfigModule healthConfigModuleParam,
                healthapi.HealthApiModule healthApiModuleParam) {
            activityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
            healthCardRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 2));
            healthCardApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 1));
            healthDataRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 4));
            healthDataApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 3));
            setupFlowControllerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 5));
            cardRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 7));
            cardApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 6));
            esimFlowControllerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 8));
            medalRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 10));
            medalApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 9));
        }

        /**
         * Not cached: each call runs HealthConfigProvider.provide again with healthConfigModule
         * and the application context. MainViewModel injection calls it once per view model, so
         * two MainViewModels under one retained component mean two provide calls.
         */
        private String healthConfigValue() {
            return HealthConfigProvider.provide(healthConfigModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }

        /**
         * Returns a new builder per call, bound to this retained component, so activity components
         * built from it read this component's navigators and APIs.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        /**
         * The first call runs case 0; every later call returns the lifecycle cached by
         * activityRetainedLifecycleProvider, so one retained component exposes exactly one
         * lifecycle object.
         */
        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return activityRetainedLifecycleProvider.get();
        }

        /**
         * Receives fresh modules from ActivityRetainedCBuilder.build() and stores them before
         * initialize(), so cases reading them never see null.
         */
        private ActivityRetainedCImpl(SingletonC singletonCImpl, cardapi.CardApiModule cardApiModuleParam,
                HealthConfigModule healthConfigModuleParam, healthapi.HealthApiModule healthApiModuleParam) {
            this.singletonCImpl = singletonCImpl;
            healthApiModule = healthApiModuleParam;
            cardApiModule = cardApiModuleParam;
            healthConfigModule = healthConfigModuleParam;
            initialize(cardApiModuleParam, healthConfigModuleParam, healthApiModuleParam);
        }

        /**
         * Keeps the singleton as well as this component because cases 5 and 8 read setupModule
         * from the singleton, while the API and Retrofit cases read this component's modules.
         */
        private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final SingletonC singletonCImpl;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final int id;

            SwitchingProvider(SingletonC singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // Comes from Hilt's retained-lifecycle module; no module or context of
                        // this component is involved.
                        return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    case 1:
                        // Example: the first healthCardApiProvider.get() runs case 1, which asks
                        // healthCardRetrofitProvider and so runs case 2; after that, neither
                        // provider runs its case again within this component.
                        return (T) healthapi.HealthCardApiProvider.provide(activityRetainedCImpl.healthApiModule,
                                activityRetainedCImpl.healthCardRetrofitProvider.get());
                    case 2:
                        // Built from healthApiModule alone; that one module object also feeds
                        // cases 1, 3, 4, 9 and 10.
                        return (T) healthapi.HealthCardRetrofitProvider.provide(activityRetainedCImpl.healthApiModule);
                    case 3:
                        return (T) healthapi.HealthDataApiProvider.provide(activityRetainedCImpl.healthApiModule,
                                activityRetainedCImpl.healthDataRetrofitProvider.get());
                    case 4:
                        return (T) healthapi.HealthDataRetrofitProvider.provide(activityRetainedCImpl.healthApiModule);
                    // SetUpConfigProvider and WatchApiProvider are called directly rather than
                    // through stored providers, so both provide calls run whenever this case runs.
                    case 5:
                        // Constructs the navigator here with a setup config and a watch API, each
                        // taken from its own direct provider call on setupModule.
                        return (T) new setup.SetupNavigator(
                                com.torsazo.setup.SetUpConfigProvider.provideSetUpConfig(singletonCImpl.setupModule),
                                com.torsazo.setup.WatchApiProvider.provideWatchApi(singletonCImpl.setupModule));
                    case 6:
                        // The card API has its own module and its own Retrofit from case 7, so it
                        // never shares a Retrofit with the health or medal APIs.
                        return (T) cardapi.CardApiProvider.provide(activityRetainedCImpl.cardApiModule,
                                activityRetainedCImpl.cardRetrofitProvider.get());
                    case 7:
                        return (T) cardapi.CardRetrofitProvider.provide(activityRetainedCImpl.cardApiModule);
                    case 8:
                        // Uses its own provideWatchApi call, separate from the one in case 5, so
                        // the two navigators' watch APIs come from different calls.
                        return (T) new app.esim.setup.EsimSetupNavigator(
                                com.torsazo.setup.WatchApiProvider.provideWatchApi(singletonCImpl.setupModule));
                    case 9:
                        // Medal API built over its own Retrofit from case 10;
                        // ViewModelCImpl.medalRepository() reads this cached API.
                        return (T) healthapi.MedalApiProvider.provide(activityRetainedCImpl.healthApiModule,
                                activityRetainedCImpl.medalRetrofitProvider.get());
                    case 10:
                        return (T) healthapi.MedalRetrofitProvider.provide(activityRetainedCImpl.healthApiModule);
                    default:
                        // Valid ids here are 0 to 10.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * One instance per ViewModelCBuilder.build(). Only deviceDetailRepositoryProvider,
     * watchfaceManagerProvider, watchfaceRepositoryProvider and watchfaceStoreProvider go through
     * dagger.internal.DoubleCheck.provider. Every view model provider is unwrapped and runs its case again on each get().
     * These provider objects belong to this instance, and another ViewModelCImpl gets separate
     * ones.
     */
    private static final class ViewModelCImpl extends ViewModelComponentBase {
        private javax.inject.Provider<OdsaCompleteViewModel> odsaCompleteViewModelProvider;
        private javax.inject.Provider<PermissionSyncViewModel> permissionSyncViewModelProvider;
        private javax.inject.Provider<PermissionsViewModel> permissionsViewModelProvider;
        private javax.inject.Provider<PhoneSwitchingSetupViewModel> phoneSwitchingSetupViewModelProvider;
        private javax.inject.Provider<RestoreSetupViewModel> restoreSetupViewModelProvider;
        private javax.inject.Provider<ScanQrcodeViewModel> scanQrcodeViewModelProvider;
        private javax.inject.Provider<SportMedalViewModel> sportMedalViewModelProvider;
        private javax.inject.Provider<TermsOfServiceViewModel> termsOfServiceViewModelProvider;
        private javax.inject.Provider<TilesViewModel> tilesViewModelProvider;
        private javax.inject.Provider<WatchConnectionViewModel> watchConnectionViewModelProvider;
        /**
         * Cached per ViewModelCImpl and read by case 30, so within one view model component the
         * detail view model always receives the same repository object, however often case 30
         * runs.
         */
        private javax.inject.Provider<ei.NetworkApi> deviceDetailRepositoryProvider;
        private javax.inject.Provider<WatchDetailViewModel> watchDetailViewModelProvider;
        private javax.inject.Provider<WatchDiscoveryViewModel> watchDiscoveryViewModelProvider;
        private javax.inject.Provider<WatchFaceViewModel> watchFaceViewModelProvider;
        private javax.inject.Provider<WatchPairingViewModel> watchPairingViewModelProvider;
        private javax.inject.Provider<WatchViewModel> watchViewModelProvider;
        private javax.inject.Provider<W3WatchfaceManager> w3WatchfaceManagerProvider;
        private javax.inject.Provider<watchface.WatchfaceManager> watchfaceManagerProvider;
        private javax.inject.Provider<watchface.WatchfaceManager> watchfaceRepositoryProvider;
        /**
         * Cached store for case 36, built once per ViewModelCImpl from this component's store
         * module and the singleton's source module.
         */
        private javax.inject.Provider<watchfacestore.WatchfaceStore> watchfaceStoreProvider;
        private javax.inject.Provider<WatchfaceCenterViewModel> watchfaceCenterViewModelProvider;
        private javax.inject.Provider<WebViewViewModel> webViewViewModelProvider;
        private javax.inject.Provider<ActivationCodeViewModel> activationCodeViewModelProvider;
        private javax.inject.Provider<AppInstallViewModel> appInstallViewModelProvider;
        private javax.inject.Provider<AssistantViewModel> assistantViewModelProvider;
        private javax.inject.Provider<BugReportViewModel> bugReportViewModelProvider;
        private javax.inject.Provider<CareHealthViewModel> careHealthViewModelProvider;
        private javax.inject.Provider<CarrierOperationViewModel> carrierOperationViewModelProvider;
        private javax.inject.Provider<CdmDiscoveryViewModel> cdmDiscoveryViewModelProvider;
        private javax.inject.Provider<CompanionDeviceManagerViewModel> companionDeviceManagerViewModelProvider;
        private javax.inject.Provider<ConfirmDownloadViewModel> confirmDownloadViewModelProvider;
        private javax.inject.Provider<ConfirmationCodeViewModel> confirmationCodeViewModelProvider;
        private javax.inject.Provider<DisableBatteryOptimizationViewModel> disableBatteryOptimizationViewModelProvider;
        private javax.inject.Provider<DownloadEsimProfileViewModel> downloadEsimProfileViewModelProvider;
        private javax.inject.Provider<EmulatorConnectionViewModel> emulatorConnectionViewModelProvider;
        private javax.inject.Provider<ExitViewModel> exitViewModelProvider;
        private javax.inject.Provider<GmsCheckInSetupViewModel> gmsCheckInSetupViewModelProvider;
        private javax.inject.Provider<GoogleAccountsTransferViewModel> googleAccountsTransferViewModelProvider;
        private javax.inject.Provider<LockScreenSetupViewModel> lockScreenSetupViewModelProvider;
        private javax.inject.Provider<MainViewModel> mainViewModelProvider;
        private javax.inject.Provider<TorsazoAccountTransferViewModel> torsazoAccountTransferViewModelProvider;
        private javax.inject.Provider<NotificationAccessViewModel> notificationAccessViewModelProvider;
        private final ViewModelCImpl viewModelCImpl = this;
        /**
         * Parent references: view model cases read navigators and APIs through
         * activityRetainedCImpl, and setupModule, applicationContextModule and the uncached
         * companion client through singletonCImpl.
         */
        private final SingletonC singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        /**
         * Fresh for each ViewModelCImpl, created in ViewModelCBuilder.build(); cases 31, 37 and 39
         * read them when get() runs.
         */
        private final devicedetail.DeviceDetailModule deviceDetailModule;
        private final watchface.WatchfaceManagerFactory watchfaceRepositoryModule;
        private final watchfacestore.WatchfaceStoreModule watchfaceStoreModule;

        /**
         * Builds a new CardRepository on every call over the retained component's cached CardApi,
         * so each MainViewModel gets its own repository object on a shared API.
         */
        private cardapi.CardRepository cardRepository() {
            return new cardapi.CardRepository(activityRetainedCImpl.cardApiProvider.get());
        }

        /**
         * Builds a new repository on every call, health card API first and health data API second,
         * both cached at retained level. CareHealthViewModel and MainViewModel injections each get
         * their own repository object.
         */
        private healthapi.HealthRepository healthRepository() {
            return new healthapi.HealthRepository(activityRetainedCImpl.healthCardApiProvider.get(),
                    activityRetainedCImpl.healthDataApiProvider.get());
        }

        /**
         * Ids run 0 to 40. Dependencies are assigned before their readers: the detail repository
         * (31) before the detail view model (30), and the watchface manager, repository and store
         * (38, 37, 39) before the center view model (36). No get() runs here.
         */
        private void initialize(watchface.WatchfaceManagerFactory watchfaceRepositoryModuleParam,
                devicedetail.DeviceDetailModule deviceDetailModuleParam,
                watchfacestore.WatchfaceStoreModule watchfaceStoreModuleParam, SavedStateHandle savedStateHandle,
                dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
            activationCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            appInstallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
            assistantViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
            bugReportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
            careHealthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            carrierOperationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            cdmDiscoveryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
            companionDeviceManagerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 7);
            confirmDownloadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
            confirmationCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
            disableBatteryOptimizationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 10);
            downloadEsimProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 11);
            emulatorConnectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 12);
            exitViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
            gmsCheckInSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
            googleAccountsTransferViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 15);
            lockScreenSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
            mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
            torsazoAccountTransferViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 18);
            notificationAccessViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 19);
            odsaCompleteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
            permissionSyncViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
            permissionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
            phoneSwitchingSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 23);
            restoreSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
            scanQrcodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
            sportMedalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
            termsOfServiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
            tilesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
            watchConnectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
            deviceDetailRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 31));
            watchDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
            watchDiscoveryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
            watchFaceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
            watchPairingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
            watchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
            // The provider for id 38 is stored unwrapped in w3WatchfaceManagerProvider, and the
            // result of dagger.internal.DoubleCheck.provider goes into watchfaceManagerProvider. The raw (javax.inject.Provider) cast is
            // needed because the two fields declare different element types, W3WatchfaceManager
            // and WatchfaceManager. Case 37 reads watchfaceManagerProvider, so WatchfaceRepository
            // gets its manager through the wrapped provider.
            watchfaceManagerProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) (w3WatchfaceManagerProvider = new SwitchingProvider<>(singletonCImpl,
                    activityRetainedCImpl, viewModelCImpl, 38)));
            // Cached repository; case 37 builds it from the cached manager assigned just above.
            watchfaceRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    viewModelCImpl, 37));
            // Cached store; case 39 builds it on the first request, which normally comes from case
            // 36.
            watchfaceStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39));
            watchfaceCenterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
            webViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
        }

        /**
         * Sets a new HealthRepository; case 4's factory constructs the view model first, and this
         * runs before case 4 returns it.
         */
        private CareHealthViewModel injectMembers(CareHealthViewModel model) {
            CareHealthViewModelInjector.injectHealthRepository(model, healthRepository());
            return model;
        }

        /**
         * Order: config value, health repository, card repository. Example: one MainViewModel
         * injection calls HealthConfigProvider.provide once and constructs two repositories, while
         * the three APIs under them are created only if nothing under this retained component has
         * asked for them before.
         */
        private MainViewModel injectMembers(MainViewModel model) {
            MainViewModelInjector.injectConfigValue(model, activityRetainedCImpl.healthConfigValue());
            MainViewModelInjector.injectHealthRepository(model, healthRepository());
            MainViewModelInjector.injectCardRepository(model, cardRepository());
            return model;
        }

        /**
         * Both values come from providers cached in this component. The first call runs case 37,
         * which runs case 38, and then case 39; a second WatchfaceCenterViewModel injected through
         * the same component would receive the same repository and store.
         */
        private WatchfaceCenterViewModel injectMembers(WatchfaceCenterViewModel model) {
            watchfacecenter.WatchfaceCenterViewModelInjector.injectWatchfaceRepository(model, watchfaceRepositoryProvider.get());
            watchfacecenter.WatchfaceCenterViewModelInjector.injectWatchfaceStore(model, watchfaceStoreProvider.get());
            return model;
        }

        /**
         * Builds a new MedalRepository per call over the cached MedalApi; case 26 is its caller.
         */
        private healthapi.MedalRepository medalRepository() {
            return new healthapi.MedalRepository(activityRetainedCImpl.medalApiProvider.get());
        }

        /**
         * Builds a new immutable map on each call. Keys are fully qualified view model class
         * names, and Hilt looks view models up here by the strings
         * ActivityCImpl.getViewModelKeys() reports, so each of those strings needs an entry.
         * Values are this component's providers, cast to raw Provider because a Provider of a
         * subtype is not a Provider<ViewModel> in Java generics. A repeated key makes build()
         * throw IllegalArgumentException.
         */
        @Override
        public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // 37 is only a capacity hint and equals the number of put calls below; a wrong hint
            // would affect sizing, not the map's content.
            return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(37)
                    .put("com.torsazo.companion.settings.esim.activationcode.ActivationCodeViewModel",
                            (javax.inject.Provider) activationCodeViewModelProvider)
                    .put("com.torsazo.setup.appinstall.AppInstallViewModel", (javax.inject.Provider) appInstallViewModelProvider)
                    .put("com.torsazo.setup.assistant.AssistantViewModel", (javax.inject.Provider) assistantViewModelProvider)
                    .put("com.torsazo.companion.settings.system.developertools.bugreport.BugReportViewModel",
                            (javax.inject.Provider) bugReportViewModelProvider)
                    .put("com.torsazo.companion.health.CareHealthViewModel", (javax.inject.Provider) careHealthViewModelProvider)
                    .put("com.torsazo.companion.settings.esim.carrieroperation.CarrierOperationViewModel",
                            (javax.inject.Provider) carrierOperationViewModelProvider)
                    .put("com.torsazo.setup.discovery.cdm.CdmDiscoveryViewModel", (javax.inject.Provider) cdmDiscoveryViewModelProvider)
                    .put("com.torsazo.setup.companiondevicemanager.CompanionDeviceManagerViewModel",
                            (javax.inject.Provider) companionDeviceManagerViewModelProvider)
                    .put("com.torsazo.companion.settings.esim.confirmdownload.ConfirmDownloadViewModel",
                            (javax.inject.Provider) confirmDownloadViewModelProvider)
                    .put("com.torsazo.companion.settings.esim.confirmationcode.ConfirmationCodeViewModel",
                            (javax.inject.Provider) confirmationCodeViewModelProvider)
                    .put("com.torsazo.setup.battery.DisableBatteryOptimizationViewModel",
                            (javax.inject.Provider) disableBatteryOptimizationViewModelProvider)
                    .put("com.torsazo.companion.settings.esim.downloadprofile.DownloadEsimProfileViewModel",
                            (javax.inject.Provider) downloadEsimProfileViewModelProvider)
                    .put("com.torsazo.setup.emulator.EmulatorConnectionViewModel",
                            (javax.inject.Provider) emulatorConnectionViewModelProvider)
                    .put("com.torsazo.setup.exit.ExitViewModel", (javax.inject.Provider) exitViewModelProvider)
                    .put("com.torsazo.setup.sync.GmsCheckInSetupViewModel", (javax.inject.Provider) gmsCheckInSetupViewModelProvider)
                    .put("com.torsazo.setup.accountsync.GoogleAccountsTransferViewModel",
                            (javax.inject.Provider) googleAccountsTransferViewModelProvider)
                    .put("com.torsazo.setup.lockscreen.LockScreenSetupViewModel", (javax.inject.Provider) lockScreenSetupViewModelProvider)
                    .put("com.torsazo.companion.health.MainViewModel", (javax.inject.Provider) mainViewModelProvider)
                    .put("com.torsazo.setup.custom.TorsazoAccountTransferViewModel",
                            (javax.inject.Provider) torsazoAccountTransferViewModelProvider)
                    .put("com.torsazo.setup.notification.NotificationAccessViewModel",
                            (javax.inject.Provider) notificationAccessViewModelProvider)
                    .put("com.torsazo.companion.settings.esim.odsacomplete.OdsaCompleteViewModel",
                            (javax.inject.Provider) odsaCompleteViewModelProvider)
                    .put("com.torsazo.setup.sync.PermissionSyncViewModel", (javax.inject.Provider) permissionSyncViewModelProvider)
                    .put("com.torsazo.setup.permissions.PermissionsViewModel", (javax.inject.Provider) permissionsViewModelProvider)
                    .put("com.torsazo.setup.switching.PhoneSwitchingSetupViewModel",
                            (javax.inject.Provider) phoneSwitchingSetupViewModelProvider)
                    .put("com.torsazo.setup.sync.RestoreSetupViewModel", (javax.inject.Provider) restoreSetupViewModelProvider)
                    .put("com.torsazo.companion.settings.esim.scan.ScanQrcodeViewModel", (javax.inject.Provider) scanQrcodeViewModelProvider)
                    .put("com.torsazo.companion.health.SportMedalViewModel", (javax.inject.Provider) sportMedalViewModelProvider)
                    .put("com.torsazo.setup.termsofservice.TermsOfServiceViewModel", (javax.inject.Provider) termsOfServiceViewModelProvider)
                    .put("com.torsazo.w3tiles.TilesViewModel", (javax.inject.Provider) tilesViewModelProvider)
                    .put("com.torsazo.setup.connect.WatchConnectionViewModel", (javax.inject.Provider) watchConnectionViewModelProvider)
                    .put("com.torsazo.w3device.device.WatchDetailViewModel", (javax.inject.Provider) watchDetailViewModelProvider)
                    .put("com.torsazo.setup.discovery.legacy.WatchDiscoveryViewModel", (javax.inject.Provider) watchDiscoveryViewModelProvider)
                    .put("com.torsazo.companion.aw.watchfacecenter.WatchFaceViewModel", (javax.inject.Provider) watchFaceViewModelProvider)
                    .put("com.torsazo.setup.pairing.WatchPairingViewModel", (javax.inject.Provider) watchPairingViewModelProvider)
                    .put("com.torsazo.w3device.WatchViewModel", (javax.inject.Provider) watchViewModelProvider)
                    .put("com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel",
                            (javax.inject.Provider) watchfaceCenterViewModelProvider)
                    .put("com.torsazo.companion.settings.esim.webview.WebViewViewModel", (javax.inject.Provider) webViewViewModelProvider)
                    .build();
        }

        private ViewModelCImpl(SingletonC singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                watchface.WatchfaceManagerFactory watchfaceRepositoryModuleParam,
                devicedetail.DeviceDetailModule deviceDetailModuleParam,
                watchfacestore.WatchfaceStoreModule watchfaceStoreModuleParam, SavedStateHandle savedStateHandle,
                dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            deviceDetailModule = deviceDetailModuleParam;
            watchfaceRepositoryModule = watchfaceRepositoryModuleParam;
            watchfaceStoreModule = watchfaceStoreModuleParam;
            initialize(watchfaceRepositoryModuleParam, deviceDetailModuleParam, watchfaceStoreModuleParam, savedStateHandle,
                    viewModelLifecycle);
        }

        /**
         * Holds three component references because the cases mix singleton modules and uncached
         * providers, retained navigators and APIs, and this component's repositories and modules.
         */
        private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final SingletonC singletonCImpl;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final ViewModelCImpl viewModelCImpl;
            private final int id;

            SwitchingProvider(SingletonC singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    ViewModelCImpl viewModelCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // eSIM view models (cases 0, 5, 8, 9, 11, 20, 25 and 40) take only the
                        // cached eSIM navigator, so all of them under one retained component share
                        // that navigator.
                        return (T) new ActivationCodeViewModel(
                                activityRetainedCImpl.esimFlowControllerProvider.get());
                    case 1:
                        // Cases 1, 2, 6, 7, 10, 12 to 15, 18, 19, 21 to 24, 27, 32 and 34 take
                        // only the cached SetupNavigator; cases 16 and 29 take it alongside other
                        // arguments.
                        return (T) new AppInstallViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 2:
                        return (T) new AssistantViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 3:
                        // Example: building one BugReportViewModel calls
                        // companionClientProvider.get() once here, then
                        // bugReportHelperProvider.get() runs singleton case 4, which calls it
                        // again, so two provideSetUpApi calls are made and the view model and its
                        // helper hold results of different calls. The helper is cast to
                        // BugReportModel, which throws ClassCastException if the helper is not
                        // one.
                        return (T) new BugReportViewModel(singletonCImpl.companionClientProvider.get(),
                                (com.torsazo.companion.settings.system.developertools.bugreport.BugReportModel)
                                        singletonCImpl.bugReportHelperProvider.get());
                    // CareHealthViewModel, MainViewModel (17) and WatchfaceCenterViewModel (36)
                    // are built by a factory with dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication and then member-injected. All other
                    // view models take their dependencies through constructors.
                    case 4:
                        // injectMembers runs before the value is returned, so the view model
                        // leaves this case with its health repository already set.
                        return (T) viewModelCImpl.injectMembers(
                                CareHealthViewModelFactory.create(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)));
                    case 5:
                        return (T) new CarrierOperationViewModel(
                                activityRetainedCImpl.esimFlowControllerProvider.get());
                    case 6:
                        return (T) new CdmDiscoveryViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 7:
                        return (T) new CompanionDeviceManagerViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 8:
                        return (T) new ConfirmDownloadViewModel(
                                activityRetainedCImpl.esimFlowControllerProvider.get());
                    case 9:
                        return (T) new ConfirmationCodeViewModel(
                                activityRetainedCImpl.esimFlowControllerProvider.get());
                    case 10:
                        return (T) new DisableBatteryOptimizationViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 11:
                        return (T) new DownloadEsimProfileViewModel(
                                activityRetainedCImpl.esimFlowControllerProvider.get());
                    case 12:
                        return (T) new EmulatorConnectionViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 13:
                        return (T) new ExitViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 14:
                        return (T) new GmsCheckInSetupViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 15:
                        return (T) new GoogleAccountsTransferViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    // SetUpStateProvider.provideSetUpState is called directly, so every
                    // LockScreenSetupViewModel triggers its own call.
                    case 16:
                        return (T) new LockScreenSetupViewModel(
                                com.torsazo.setup.SetUpStateProvider.provideSetUpState(singletonCImpl.setupModule),
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 17:
                        // Factory first, then injectMembers(MainViewModel), so the config value
                        // and both repositories are set before the view model is returned.
                        return (T) viewModelCImpl.injectMembers(
                                MainViewModelFactory.create(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)));
                    case 18:
                        return (T) new TorsazoAccountTransferViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 19:
                        return (T) new NotificationAccessViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 20:
                        return (T) new OdsaCompleteViewModel(
                                activityRetainedCImpl.esimFlowControllerProvider.get());
                    case 21:
                        return (T) new PermissionSyncViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 22:
                        return (T) new PermissionsViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 23:
                        return (T) new PhoneSwitchingSetupViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 24:
                        return (T) new RestoreSetupViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 25:
                        return (T) new ScanQrcodeViewModel(
                                activityRetainedCImpl.esimFlowControllerProvider.get());
                    case 26:
                        // The only medal-backed view model: its repository is new per view model,
                        // while the MedalApi beneath it is cached at retained level.
                        return (T) new SportMedalViewModel(viewModelCImpl.medalRepository());
                    case 27:
                        return (T) new TermsOfServiceViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 28:
                        // Cases 28, 29, 30 and 35 each call provideWatchApi directly, so every
                        // such view model gets a watch API from its own call rather than from a
                        // shared provider.
                        return (T) new TilesViewModel(com.torsazo.setup.WatchApiProvider.provideWatchApi(singletonCImpl.setupModule));
                    case 29:
                        // Arguments are the SetupNavigator, a watch API from its own call, and the
                        // singleton's cached setup state store cast to the constructor's parameter
                        // type; that store is the same object HomeActivity injection receives.
                        return (T) new WatchConnectionViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get(),
                                com.torsazo.setup.WatchApiProvider.provideWatchApi(singletonCImpl.setupModule),
                                (caltavo.CaltaVoManager) singletonCImpl.setupStateStoreProvider.get());
                    case 30:
                        // Combines a watch API from its own call, a new companion client (the
                        // provider is uncached) and the repository cached by case 31 in this
                        // component.
                        return (T) new WatchDetailViewModel(com.torsazo.setup.WatchApiProvider.provideWatchApi(singletonCImpl.setupModule),
                                singletonCImpl.companionClientProvider.get(),
                                viewModelCImpl.deviceDetailRepositoryProvider.get());
                    case 31:
                        // The source comes from the singleton's deviceDetailSourceModule each time
                        // this case runs, the repository from this component's module; the
                        // DoubleCheck wrapper limits both to once per ViewModelCImpl.
                        return (T) devicedetail.DeviceDetailRepositoryProvider.provide(viewModelCImpl.deviceDetailModule,
                                devicedetail.DeviceDetailSourceProvider.provide(singletonCImpl.deviceDetailSourceModule));
                    case 32:
                        return (T) new WatchDiscoveryViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 33:
                        // Takes the Application from provideApplication rather than the Context
                        // that the singleton cases use.
                        return (T) new WatchFaceViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
                    case 34:
                        return (T) new WatchPairingViewModel(
                                activityRetainedCImpl.setupFlowControllerProvider.get());
                    case 35:
                        return (T) new WatchViewModel(com.torsazo.setup.WatchApiProvider.provideWatchApi(singletonCImpl.setupModule));
                    case 36:
                        return (T) viewModelCImpl.injectMembers(watchfacecenter.WatchfaceCenterViewModelFactory.create(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)));
                    case 37:
                        // Calls create on the module held in watchfaceRepositoryModule with the
                        // cached manager; it is reached through watchfaceRepositoryProvider, so it
                        // runs at most once per ViewModelCImpl.
                        return (T) viewModelCImpl.watchfaceRepositoryModule.create(
                                viewModelCImpl.watchfaceManagerProvider.get());
                    case 38:
                        // No dependencies. Reached through the cached watchfaceManagerProvider
                        // this yields one manager per ViewModelCImpl, whereas a direct get() on
                        // w3WatchfaceManagerProvider would construct another each time.
                        return (T) new W3WatchfaceManager();
                    case 39:
                        // Combines this component's store module with a source obtained from the
                        // singleton's watchfaceSourceModule.
                        return (T) watchfacestore.WatchfaceStoreProvider.provide(viewModelCImpl.watchfaceStoreModule,
                                watchfacestore.WatchfaceSourceProvider.provide(singletonCImpl.watchfaceSourceModule));
                    case 40:
                        return (T) new WebViewViewModel(
                                activityRetainedCImpl.esimFlowControllerProvider.get());
                    default:
                        // Valid ids here are 0 to 40.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * One instance per ActivityCBuilder.build(), bound to a single Activity. Fields wrapped by
     * dagger.internal.DoubleCheck.provider or dagger.internal.SingleCheck.provider belong to this instance. navControllerProvider is the only unwrapped
     * one here.
     */
    private static final class ActivityCImpl extends ActivityComponentBase {
        private javax.inject.Provider<RecyclerView.ItemDecoration> homeCardDecorationProvider;
        /**
         * One list per activity component, read by the ads decoration (case 17), the ads adapter
         * (case 18) and AdsHealthFragment injection; all three hold the same list object.
         */
        private javax.inject.Provider<List<VPAHealthCard>> healthCardListProvider;
        private javax.inject.Provider<RecyclerView.ItemDecoration> adsHealthDecorationProvider;
        private javax.inject.Provider<AdsHealthAdapter> adsHealthAdapterProvider;
        private javax.inject.Provider<com.torsazo.companion.health.AdsHealthHelper> adsHealthHelperProvider;
        private javax.inject.Provider<androidx.navigation.NavController> navControllerProvider;
        private javax.inject.Provider<androidx.fragment.app.FragmentActivity> fragmentActivityProvider;
        private javax.inject.Provider<watchfacepager.WatchfacePager> watchfacePagerProvider;
        /**
         * Primary and secondary card lists are cached, so CardManagementActivity and the adapter
         * built in case 6 receive the same two list objects.
         */
        private javax.inject.Provider<List<com.torsazo.companion.health.viewholder.HealthCardItem>> primaryCardListProvider;
        private javax.inject.Provider<List<com.torsazo.companion.health.viewholder.HealthCardItem>> secondaryCardListProvider;
        private javax.inject.Provider<CardTouchCallback> cardTouchCallbackProvider;
        private javax.inject.Provider<androidx.recyclerview.widget.ItemTouchHelper> cardTouchHelperProvider;
        private javax.inject.Provider<CardManagementAdapter> cardManagementAdapterProvider;
        private javax.inject.Provider<RecyclerView.ItemDecoration> cardDecorationProvider;
        /**
         * Cached runnable read by the month medal adapter in case 8 and by MedalCenterActivity
         * injection, which therefore hold the same runnable.
         */
        private javax.inject.Provider<Runnable> medalRunnableProvider;
        private javax.inject.Provider<MonthMedalAdapter> monthMedalAdapterProvider;
        private javax.inject.Provider<LinearLayoutManager> medalLayoutManagerProvider;
        private javax.inject.Provider<List<com.torsazo.companion.health.entity.MedalItem>> medalListProvider;
        /**
         * Cached per activity component; case 12 builds it from the eSIM module and the
         * FragmentActivity.
         */
        private javax.inject.Provider<esimhelper.EsimActivityHelper> esimActivityHelperProvider;
        private javax.inject.Provider<List<homecards.HomeCardItem>> homeCardListProvider;
        private javax.inject.Provider<homecards.HomeCardAdapter> homeCardAdapterProvider;
        private final ActivityCImpl activityCImpl = this;
        private final SingletonC singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final com.torsazo.companion.aw.watchfacecenter.AWWatchFaceModule awWatchFaceModule;
        /**
         * The Activity given to ActivityCBuilder. Cases needing a plain Activity read this field;
         * those needing a FragmentActivity go through fragmentActivityProvider instead.
         */
        private final Activity activity;
        private final CardManagementModule cardManagementModule;
        private final MedalCenterModule medalCenterModule;
        private final com.torsazo.companion.lpa.EsimActivityModule esimActivityModule;
        private final homecards.HomeCardModule homeCardModule;
        private final AdsHealthModule adsHealthModule;
        /**
         * Case 20 calls findNavController on this resolver with the stored activity on every
         * get().
         */
        private final com.torsazo.setup.NavControllerResolver navigationModule;

        /**
         * Same construction as ViewModelCImpl.healthRepository(): a new repository per call over
         * the retained APIs. CardManagementActivity injection is its caller.
         */
        private healthapi.HealthRepository healthRepository() {
            return new healthapi.HealthRepository(activityRetainedCImpl.healthCardApiProvider.get(),
                    activityRetainedCImpl.healthDataApiProvider.get());
        }

        /**
         * Ids 0 to 20 are switch keys: the card touch callback (5) is assigned before the touch
         * helper (4) that reads it, and the medal runnable (9) before the adapter (8) that reads
         * it. No get() runs here.
         */
        private void initialize(com.torsazo.companion.aw.watchfacecenter.AWWatchFaceModule awWatchFaceModuleParam,
                CardManagementModule cardManagementModuleParam, homecards.HomeCardModule homeCardModuleParam,
                AdsHealthModule adsHealthModuleParam, com.torsazo.companion.lpa.EsimActivityModule esimActivityModuleParam,
                MedalCenterModule medalCenterModuleParam, com.torsazo.setup.NavControllerResolver navigationModuleParam,
                Activity activityParam) {
            // The only activity-level provider passed through dagger.internal.SingleCheck.provider. Cases 0, 9 and 12 read it,
            // as do the fragment component's LPA cases 4, 5 and 6.
            fragmentActivityProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
            // Case 0 reads fragmentActivityProvider, assigned just before this line.
            watchfacePagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
            primaryCardListProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
            secondaryCardListProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    3));
            cardTouchCallbackProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    5));
            // Card management graph: the touch helper (4) wraps the callback (5), and the adapter
            // (6) takes the helper plus both lists (2 and 3). Every piece is cached, so the
            // adapter's helper and lists are the very objects injected into the activity.
            cardTouchHelperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 4));
            cardManagementAdapterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    activityCImpl, 6));
            cardDecorationProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 7));
            medalRunnableProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 9));
            // The adapter (8) needs the cached runnable (9), which in turn needs the
            // FragmentActivity (1).
            monthMedalAdapterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    8));
            medalLayoutManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    10));
            medalListProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 11));
            esimActivityHelperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    12));
            // Home card list, adapter and decoration: the adapter (14) is built over the cached
            // list (13), while the decoration (15) takes only the module and the activity.
            homeCardListProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 13));
            homeCardAdapterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 14));
            homeCardDecorationProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    15));
            healthCardListProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 16));
            // Decoration (17) and adapter (18) both read the cached health card list (16), so both
            // are built over the same list.
            adsHealthDecorationProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    17));
            adsHealthAdapterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    18));
            adsHealthHelperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 19));
            // Left unwrapped, so each get() runs case 20 and calls
            // navigationModule.findNavController(activity) again. Fragments receive this provider
            // object itself rather than a controller, so the lookup happens only when a fragment
            // calls get().
            navControllerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 20);
        }

        /**
         * The first injection runs case 0, which resolves fragmentActivityProvider (case 1) before
         * building the pager.
         */
        private AWWatchFaceActivity injectMembers(AWWatchFaceActivity activity) {
            com.torsazo.companion.aw.watchfacecenter.AWWatchFaceActivityInjector.injectWatchfacePager(activity,
                    watchfacePagerProvider.get());
            return activity;
        }

        /**
         * Every value except the repository comes from a cached provider, so the order of these
         * calls does not change which objects arrive. Example: injectTouchHelper runs case 4,
         * which runs case 5; the later injectTouchCallback then receives that same callback, and
         * injectAdapter receives an adapter holding that same helper.
         */
        private CardManagementActivity injectMembers(CardManagementActivity activity) {
            com.torsazo.companion.health.CardManagementActivityInjector.injectHealthRepository(activity, healthRepository());
            com.torsazo.companion.health.CardManagementActivityInjector.injectPrimaryCards(activity,
                    primaryCardListProvider.get());
            com.torsazo.companion.health.CardManagementActivityInjector.injectSecondaryCards(activity,
                    secondaryCardListProvider.get());
            com.torsazo.companion.health.CardManagementActivityInjector.injectTouchHelper(activity,
                    cardTouchHelperProvider.get());
            com.torsazo.companion.health.CardManagementActivityInjector.injectAdapter(activity,
                    cardManagementAdapterProvider.get());
            com.torsazo.companion.health.CardManagementActivityInjector.injectTouchCallback(activity,
                    cardTouchCallbackProvider.get());
            com.torsazo.companion.health.CardManagementActivityInjector.injectItemDecoration(activity,
                    cardDecorationProvider.get());
            return activity;
        }

        /**
         * Hands over bugReportHelperProvider itself, not a helper: each get() the activity makes
         * on it runs singleton case 4 and builds a new helper with a new companion client. The
         * setup state store is the cached singleton value, cast at injection time.
         */
        private HomeActivity injectMembers(HomeActivity activity) {
            com.torsazo.companion.aw.ui.main.HomeActivityInjector.injectBugReportHelper(activity,
                    singletonCImpl.bugReportHelperProvider);
            com.torsazo.companion.aw.ui.main.HomeActivityInjector.injectSetupStateStore(activity,
                    (caltavo.CaltaVoManager) singletonCImpl.setupStateStoreProvider.get());
            return activity;
        }

        /**
         * The first injection runs case 12, which reads fragmentActivityProvider.
         */
        private JupiterEsimActivity injectMembers(JupiterEsimActivity activity) {
            com.torsazo.companion.lpa.JupiterEsimActivityInjector.injectEsimActivityHelper(activity,
                    esimActivityHelperProvider.get());
            return activity;
        }

        /**
         * The adapter is resolved first; its case 8 builds the runnable (9) and, through it, the
         * FragmentActivity (1). injectRunnable then receives the runnable the adapter already
         * holds.
         */
        private MedalCenterActivity injectMembers(MedalCenterActivity activity) {
            MedalCenterActivityInjector.injectMonthMedalAdapter(activity, monthMedalAdapterProvider.get());
            MedalCenterActivityInjector.injectLayoutManager(activity, medalLayoutManagerProvider.get());
            MedalCenterActivityInjector.injectRunnable(activity, medalRunnableProvider.get());
            MedalCenterActivityInjector.injectMedalList(activity, medalListProvider.get());
            return activity;
        }

        /**
         * Receives the retained SetupNavigator, the same object that the setup fragments and view
         * models under this activity's retained component receive.
         */
        private Wear3SetUpActivity injectMembers(Wear3SetUpActivity activity) {
            com.torsazo.setup.Wear3SetUpActivityFieldInjector.setDependency(activity,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return activity;
        }

        /**
         * Builds a new set on every call from the key helpers of 37 view models: six through
         * ImmutableSet.of's fixed parameters and 31 through its varargs array. Repeated strings
         * collapse without error, a null key throws NullPointerException, and every helper is
         * called again on each call.
         */
        public Set<String> getViewModelKeys() {
            return ImmutableSet.of(activationcode.ActivationCodeViewModelKey.provide(),
                    com.torsazo.setup.appinstall.AppInstallViewModelKey.getViewModelKey(),
                    com.torsazo.setup.assistant.AssistantViewModelKey.getViewModelKey(),
                    com.torsazo.companion.settings.system.developertools.bugreport.BugReportViewModelName.getViewModelClassName(),
                    CareHealthViewModelKey.provide(), carrieroperation.CarrierOperationViewModelKey.provide(),
                    new String[]{cdmdiscovery.CdmDiscoveryViewModelKey.provide(),
                    com.torsazo.setup.companiondevicemanager.CompanionDeviceManagerViewModelName.viewModelClassName(),
                    app.esim.confirmdownload.ConfirmDownloadViewModelName.getViewModelClassName(),
                    confirmationcode.ConfirmationCodeViewModelKey.provide(),
                    com.torsazo.setup.battery.DisableBatteryOptimizationViewModelName.viewModelClassName(),
                    downloadprofile.DownloadEsimProfileViewModelKey.provide(),
                    com.torsazo.setup.emulator.EmulatorConnectionViewModelNames.viewModelClassName(),
                    com.torsazo.setup.exit.ExitViewModelNames.viewModelClassName(),
                    com.torsazo.setup.sync.GmsCheckInSetupViewModelKeys.gmsCheckInSetupViewModelClassName(),
                    com.torsazo.setup.accountsync.GoogleAccountsTransferViewModelKey.getViewModelKey(),
                    com.torsazo.setup.lockscreen.LockScreenSetupViewModelNames.viewModelClassName(), MainViewModelKey.provide(),
                    accounttransfer.TorsazoAccountTransferViewModelKey.provide(),
                    com.torsazo.setup.notification.NotificationAccessViewModelNames.viewModelClassName(),
                    odsacomplete.OdsaCompleteViewModelKey.provide(),
                    com.torsazo.setup.sync.PermissionSyncViewModelKeys.permissionSyncViewModelClassName(),
                    app.permissions.injection.PermissionsViewModelName.getViewModelName(),
                    com.torsazo.setup.switching.PhoneSwitchingSetupViewModelKeys.phoneSwitchingSetupViewModelClassName(),
                    com.torsazo.setup.sync.RestoreSetupViewModelKeys.restoreSetupViewModelClassName(), scanqrcode.ScanQrcodeViewModelKey.provide(),
                    SportMedalViewModelKey.provide(), termsofservice.TermsOfServiceViewModelKey.provide(),
                    com.torsazo.w3tiles.TilesViewModelClass.getClassName(),
                    com.torsazo.setup.connect.WatchConnectionViewModelName.viewModelClassName(),
                    watchdetail.WatchDetailViewModelKey.provide(), watchdiscovery.WatchDiscoveryViewModelKey.provide(),
                    WatchFaceViewModelKey.provide(), com.torsazo.setup.pairing.WatchPairingViewModelKeys.watchPairingViewModelClassName(),
                    com.torsazo.w3device.WatchViewModelClass.getClassName(), watchfacecenter.WatchfaceCenterViewModelKey.provide(),
                    webview.WebViewViewModelKey.provide()});
        }

        /**
         * Recomputes the key set and creates a new ViewModelCBuilder on every call. That builder
         * is bound to this activity's retained component, so view models created through the
         * returned factory share that component's navigators and APIs.
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
        }

        /**
         * Empty body: nothing is injected into CareHealthActivity. EditWatchfaceActivity,
         * DeviceSettingsActivity, TilesActivity, SimOpenBaseActivity, EsimStepsActivity and
         * WatchfaceCenterActivity below are handled the same way.
         */
        @Override
        public void injectCareHealthActivity(CareHealthActivity activity) {}

        /**
         * The non-empty inject methods only dispatch to private injectMembers overloads. Java
         * picks the overload from the argument's static type, which in each of these signatures is
         * the exact activity class.
         */
        @Override
        public void injectAwWatchFaceActivity(AWWatchFaceActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectMedalCenterActivity(MedalCenterActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectEditWatchfaceActivity(EditWatchfaceActivity activity) {}

        @Override
        public void injectCardManagementActivity(CardManagementActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectDeviceSettingsActivity(DeviceSettingsActivity activity) {}

        @Override
        public void injectTilesActivity(TilesActivity activity) {}

        @Override
        public void injectWear3SetUpActivity(Wear3SetUpActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectSimOpenBaseActivity(SimOpenBaseActivity activity) {}

        @Override
        public void injectEsimStepsActivity(EsimStepsActivity activity) {}

        @Override
        public void injectJupiterEsimActivity(JupiterEsimActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectHomeActivity(HomeActivity activity) {
            injectMembers(activity);
        }

        @Override
        public void injectWatchfaceCenterActivity(WatchfaceCenterActivity activity) {}

        /**
         * Returns a new builder per call, bound to this activity component; each fragment
         * component built from it reads this component's activity, navControllerProvider,
         * fragmentActivityProvider and health providers.
         */
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder getFragmentComponentBuilder() {
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * Stores both parents, seven modules and the Activity before initialize(); cases read them
         * from these fields when get() runs.
         */
        private ActivityCImpl(SingletonC singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                com.torsazo.companion.aw.watchfacecenter.AWWatchFaceModule awWatchFaceModuleParam,
                CardManagementModule cardManagementModuleParam, homecards.HomeCardModule homeCardModuleParam,
                AdsHealthModule adsHealthModuleParam, com.torsazo.companion.lpa.EsimActivityModule esimActivityModuleParam,
                MedalCenterModule medalCenterModuleParam, com.torsazo.setup.NavControllerResolver navigationModuleParam,
                Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            awWatchFaceModule = awWatchFaceModuleParam;
            activity = activityParam;
            cardManagementModule = cardManagementModuleParam;
            medalCenterModule = medalCenterModuleParam;
            esimActivityModule = esimActivityModuleParam;
            homeCardModule = homeCardModuleParam;
            adsHealthModule = adsHealthModuleParam;
            navigationModule = navigationModuleParam;
            initialize(awWatchFaceModuleParam, cardManagementModuleParam, homeCardModuleParam, adsHealthModuleParam,
                    esimActivityModuleParam, medalCenterModuleParam, navigationModuleParam, activityParam);
        }

        /**
         * Each get() runs one of ids 0 to 20, reading the activity component's modules, Activity
         * and providers at that moment.
         */
        private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final SingletonC singletonCImpl;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final ActivityCImpl activityCImpl;
            private final int id;

            SwitchingProvider(SingletonC singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    ActivityCImpl activityCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.activityCImpl = activityCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                switch (id) {
                    case 0:
                        return (T) com.torsazo.companion.aw.watchfacecenter.WatchfacePagerProvider.provide(
                                activityCImpl.awWatchFaceModule,
                                activityCImpl.fragmentActivityProvider.get());
                    case 1:
                        // Hilt's ActivityModule supplies the stored Activity as a
                        // FragmentActivity. The SingleCheck wrapper caches the result without
                        // locking.
                        return (T) dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityCImpl.activity);
                    case 2:
                        return (T) PrimaryCardListProvider.provide(activityCImpl.cardManagementModule);
                    case 3:
                        return (T) SecondaryCardListProvider.provide(activityCImpl.cardManagementModule);
                    case 4:
                        // Builds the touch helper around the cached callback from case 5.
                        return (T) CardTouchHelperProvider.provide(activityCImpl.cardManagementModule,
                                activityCImpl.cardTouchCallbackProvider.get());
                    case 5:
                        return (T) CardTouchCallbackProvider.provide(activityCImpl.cardManagementModule);
                    case 6:
                        // The raw List casts fit the card lists to the adapter's parameter types;
                        // the Activity is passed directly, the helper and lists through cached
                        // providers.
                        return (T) new CardManagementAdapter(activityCImpl.activity,
                                activityCImpl.cardTouchHelperProvider.get(),
                                (List) activityCImpl.primaryCardListProvider.get(),
                                (List) activityCImpl.secondaryCardListProvider.get());
                    case 7:
                        // Built from the card module and the Activity alone, without any other
                        // provider.
                        return (T) CardDecorationProvider.provide(activityCImpl.cardManagementModule, activityCImpl.activity);
                    case 8:
                        // Takes the Activity directly plus the cached runnable, which itself was
                        // built on the FragmentActivity form of that same Activity.
                        return (T) MonthMedalAdapterProvider.provide(activityCImpl.medalCenterModule, activityCImpl.activity,
                                activityCImpl.medalRunnableProvider.get());
                    case 9:
                        return (T) MedalRunnableProvider.provide(activityCImpl.medalCenterModule,
                                activityCImpl.fragmentActivityProvider.get());
                    case 10:
                        // The layout manager here and the medal list in case 11 need no other
                        // provider.
                        return (T) MedalLayoutManagerProvider.provide(activityCImpl.medalCenterModule, activityCImpl.activity);
                    case 11:
                        return (T) MedalListProvider.provide(activityCImpl.medalCenterModule);
                    case 12:
                        return (T) EsimActivityHelperProvider.provide(activityCImpl.esimActivityModule,
                                activityCImpl.fragmentActivityProvider.get());
                    case 13:
                        return (T) homecards.HomeCardListProvider.provide(activityCImpl.homeCardModule, activityCImpl.activity);
                    case 14:
                        // Reads the cached home card list through a raw List cast.
                        return (T) homecards.HomeCardAdapterProvider.provide(activityCImpl.homeCardModule,
                                activityCImpl.activity, (List) activityCImpl.homeCardListProvider.get());
                    case 15:
                        return (T) homecards.HomeCardDecorationProvider.provide(activityCImpl.homeCardModule,
                                activityCImpl.activity);
                    case 16:
                        // Built from adsHealthModule alone; no Activity is involved, unlike cases
                        // 17 and 19.
                        return (T) HealthCardListProvider.provide(activityCImpl.adsHealthModule);
                    case 17:
                        return (T) AdsHealthDecorationProvider.provide(activityCImpl.adsHealthModule, activityCImpl.activity,
                                (List) activityCImpl.healthCardListProvider.get());
                    case 18:
                        // Adapter over the cached list from case 16; the decoration in case 17
                        // uses that same list.
                        return (T) AdsHealthAdapterProvider.provide(activityCImpl.adsHealthModule,
                                (List) activityCImpl.healthCardListProvider.get());
                    case 19:
                        return (T) AdsHealthHelperProvider.provide(activityCImpl.adsHealthModule, activityCImpl.activity);
                    case 20:
                        // Unwrapped, so each get() asks the resolver again with the stored
                        // activity; the result reflects the moment of that get() call, not the
                        // moment of injection.
                        return (T) activityCImpl.navigationModule.findNavController(activityCImpl.activity);
                    default:
                        // Valid ids here are 0 to 20.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * One instance per FragmentCBuilder.build(), tied to the Fragment given there.
     * settingsHelperFactoryProvider and googleAccountsHelperFactoryProvider go through dagger.internal.SingleCheck.provider.
     * The other providers go through dagger.internal.DoubleCheck.provider.
     */
    private static final class FragmentCImpl extends FragmentComponentBase {
        /**
         * Cached loading dialog from case 0. HomeFragment and the prompt controller built in case
         * 3 both reach the dialog through a Lazy over this provider, so both end up with this one
         * dialog.
         */
        private javax.inject.Provider<androidx.appcompat.app.AlertDialog> homeDialogProvider;
        /**
         * Cached composite subscription from case 2; case 1 reads it when building the second
         * dialog.
         */
        private javax.inject.Provider<rx.subscriptions.CompositeSubscription> dialogConfigProvider;
        private javax.inject.Provider<androidx.appcompat.app.AlertDialog> secondaryHomeDialogProvider;
        private javax.inject.Provider<logout.LogoutManager.Listener> homePromptControllerProvider;
        /**
         * The LPA dialog, receiver and helper are cached per fragment component; case 5 takes the
         * dialog and helper from these same providers.
         */
        private javax.inject.Provider<androidx.appcompat.app.AlertDialog> lpaDialogProvider;
        private javax.inject.Provider<com.torsazo.android.common.utils.ActivityHelper> activityHelperProvider;
        private javax.inject.Provider<BroadcastReceiver> lpaReceiverProvider;
        /**
         * What SingleCheck caches here is the factory object, not its products: every
         * create(value) on the cached factory builds a new view model.
         */
        private javax.inject.Provider<com.torsazo.companion.settings.WatchApiViewModel.AssistedFactory> settingsHelperFactoryProvider;
        private javax.inject.Provider<com.torsazo.companion.settings.accounts.GoogleAccountsSettingViewModel.AssistedFactory> googleAccountsHelperFactoryProvider;
        /**
         * Cached permission dialog from case 9; each permission fragment injection reads it.
         */
        private javax.inject.Provider<permissions.PermissionAlertDialog> permissionRequesterProvider;
        private final FragmentCImpl fragmentCImpl = this;
        private final SingletonC singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;
        /**
         * Fresh per fragment component from FragmentCBuilder.build(); cases 0 to 3 call its
         * factory methods.
         */
        private final com.torsazo.companion.aw.ui.main.PiiDialogModule homeFragmentModule;
        /**
         * Fresh per fragment component; cases 4 to 6 pass it to the LPA provider classes.
         */
        private final LpaFragmentModule lpaFragmentModule;
        private final Fragment fragment;

        /**
         * Settings fragments receive the cached settings view-model factory through one of three
         * injector classes (AboutSettingFragmentInjector, PreferenceFragmentInjector or
         * SettingsFragmentInjector); within one fragment component the factory object is the same
         * whichever injector delivers it.
         */
        private AboutSettingFragment injectMembers(AboutSettingFragment fragment) {
            aboutsettings.AboutSettingFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        /**
         * The flow controller goes through the shared SetupFragmentInjector, also used by
         * WatchDiscovery, CdmDiscovery and TorsazoAccountTransfer fragments. The nav controller
         * provider goes through this fragment's own injector.
         */
        private TermsOfServiceFragment injectMembers(TermsOfServiceFragment fragment) {
            // The navigator is resolved now, while the nav controller on the next line is handed
            // over only as a provider.
            com.torsazo.setup.SetupFragmentInjector.injectSetupFlowController(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            termsofservice.TermsOfServiceFragmentInjector.injectNavController(fragment, activityCImpl.navControllerProvider);
            return fragment;
        }

        private AccessibilityFragment injectMembers(AccessibilityFragment fragment) {
            // PreferenceFragmentInjector serves the accessibility, licenses, calendar, display,
            // general, gestures, notifications, privacy and sound fragments.
            com.torsazo.companion.settings.PreferenceFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private WatchConnectionFragment injectMembers(WatchConnectionFragment fragment) {
            // injectAnalytics is given the SetupNavigator and injectViewModelFactory the nav
            // controller provider, both passed as they are.
            com.torsazo.setup.connect.WatchConnectionFragmentMembersInjector.injectAnalytics(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            com.torsazo.setup.connect.WatchConnectionFragmentMembersInjector.injectViewModelFactory(fragment,
                    activityCImpl.navControllerProvider);
            return fragment;
        }

        private ActivationCodeFragment injectMembers(ActivationCodeFragment fragment) {
            // The eSIM step fragments (activation code, web view, card manager, carrier operation,
            // confirm download, confirmation code, download profile, completion, scan and select
            // carrier) all go through SuperclassFieldInjectHelper with the retained eSIM
            // navigator, sharing it with the eSIM view models.
            com.torsazo.companion.settings.esim.SuperclassFieldInjectHelper.setSuperclassField(fragment,
                    activityRetainedCImpl.esimFlowControllerProvider.get());
            return fragment;
        }

        private WatchConnectionSuccessFragment injectMembers(WatchConnectionSuccessFragment fragment) {
            // Only the navigator is set; unlike WatchConnectionFragment, no nav controller
            // provider is passed.
            com.torsazo.setup.connect.WatchConnectionSuccessFragmentMembersInjector.injectAnalytics(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private AdsHealthFragment injectMembers(AdsHealthFragment fragment) {
            // All three values come from the activity component's caches, so the fragment's list
            // is the very list the adapter and decoration were built over. Example: if an earlier
            // injection under this activity component already ran case 18, this injection builds
            // nothing new.
            com.torsazo.companion.health.AdsHealthFragmentInjector.injectHealthCards(fragment,
                    (List) activityCImpl.healthCardListProvider.get());
            com.torsazo.companion.health.AdsHealthFragmentInjector.injectItemDecoration(fragment,
                    activityCImpl.adsHealthDecorationProvider.get());
            com.torsazo.companion.health.AdsHealthFragmentInjector.injectAdapter(fragment,
                    activityCImpl.adsHealthAdapterProvider.get());
            return fragment;
        }

        private WatchDiscoveryFragment injectMembers(WatchDiscoveryFragment fragment) {
            com.torsazo.setup.SetupFragmentInjector.injectSetupFlowController(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            watchdiscovery.WatchDiscoveryFragmentInjector.injectNavController(fragment, activityCImpl.navControllerProvider);
            return fragment;
        }

        private AppInstallFragment injectMembers(AppInstallFragment fragment) {
            // setViewModelProvider is given the nav controller provider and setDependency the
            // SetupNavigator; AssistantFragment and EmulatorConnectionFragment receive the same
            // pair of values.
            com.torsazo.setup.appinstall.AppInstallFragmentFieldInjector.setViewModelProvider(fragment,
                    activityCImpl.navControllerProvider);
            com.torsazo.setup.appinstall.AppInstallFragmentFieldInjector.setDependency(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private WatchLicensesSettingFragment injectMembers(WatchLicensesSettingFragment fragment) {
            com.torsazo.companion.settings.PreferenceFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private AppMuteSettingFragment injectMembers(AppMuteSettingFragment fragment) {
            // SettingsFragmentInjector serves the app mute, communication, developer tools, eSIM
            // card manager, license content, main settings, phone switching, SOS and system
            // fragments.
            com.torsazo.companion.settings.SettingsFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private WatchPairingFragment injectMembers(WatchPairingFragment fragment) {
            // setHandlerProvider gets the nav controller provider and setSignalHandler the
            // SetupNavigator. The check-in, permission sync, restore and phone switching setup
            // fragments follow the same two-setter pattern, in varying order.
            com.torsazo.setup.pairing.WatchPairingFragmentFields.setHandlerProvider(fragment,
                    activityCImpl.navControllerProvider);
            com.torsazo.setup.pairing.WatchPairingFragmentFields.setSignalHandler(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private AssistantFragment injectMembers(AssistantFragment fragment) {
            com.torsazo.setup.assistant.AssistantFragmentFieldInjector.setViewModelProvider(fragment,
                    activityCImpl.navControllerProvider);
            com.torsazo.setup.assistant.AssistantFragmentFieldInjector.setDependency(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private WebViewFragment injectMembers(WebViewFragment fragment) {
            com.torsazo.companion.settings.esim.SuperclassFieldInjectHelper.setSuperclassField(fragment,
                    activityRetainedCImpl.esimFlowControllerProvider.get());
            return fragment;
        }

        private CalendarFragment injectMembers(CalendarFragment fragment) {
            com.torsazo.companion.settings.PreferenceFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private CalendarPermissionFragment injectMembers(CalendarPermissionFragment fragment) {
            // The calendar, contacts, location, phone and SMS permission fragments share these
            // four setters. Example: on this component's first permission injection, setActivity
            // calls componentActivity() once and permissionRequesterProvider.get() runs case 9,
            // which calls it again, so provideActivity runs twice; a second injection through the
            // same component runs it once more, as case 9 is then cached.
            com.torsazo.setup.PermissionDialogFieldInjector.setActivity(fragment, componentActivity());
            com.torsazo.setup.PermissionDialogFieldInjector.setViewModelProvider(fragment, activityCImpl.navControllerProvider);
            com.torsazo.setup.PermissionDialogFieldInjector.setNavigator(fragment,
                    permissionRequesterProvider.get());
            com.torsazo.setup.PermissionDialogFieldInjector.setDependency(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private CardManagerFragment injectMembers(CardManagerFragment fragment) {
            // The only fragment here that receives both the eSIM navigator and a settings
            // view-model factory.
            com.torsazo.companion.settings.esim.SuperclassFieldInjectHelper.setSuperclassField(fragment,
                    activityRetainedCImpl.esimFlowControllerProvider.get());
            com.torsazo.companion.settings.esim.CardManagerFragmentInjectHelper.setCardManagerCallbacks(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private CarrierOperationFragment injectMembers(CarrierOperationFragment fragment) {
            com.torsazo.companion.settings.esim.SuperclassFieldInjectHelper.setSuperclassField(fragment,
                    activityRetainedCImpl.esimFlowControllerProvider.get());
            return fragment;
        }

        private CdmDiscoveryFragment injectMembers(CdmDiscoveryFragment fragment) {
            com.torsazo.setup.SetupFragmentInjector.injectSetupFlowController(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            cdmdiscovery.CdmDiscoveryFragmentInjector.injectNavController(fragment, activityCImpl.navControllerProvider);
            return fragment;
        }

        private CommunicationSettingFragment injectMembers(CommunicationSettingFragment fragment) {
            com.torsazo.companion.settings.SettingsFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private CompanionDeviceManagerFragment injectMembers(CompanionDeviceManagerFragment fragment) {
            // Activity first, then the nav controller provider, then the SetupNavigator.
            com.torsazo.setup.companiondevicemanager.CompanionDeviceManagerFragmentMembersInjector.injectActivity(fragment,
                    componentActivity());
            com.torsazo.setup.companiondevicemanager.CompanionDeviceManagerFragmentMembersInjector.injectViewModelFactory(fragment,
                    activityCImpl.navControllerProvider);
            com.torsazo.setup.companiondevicemanager.CompanionDeviceManagerFragmentMembersInjector.injectAnalytics(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private ConfirmDownloadFragment injectMembers(ConfirmDownloadFragment fragment) {
            com.torsazo.companion.settings.esim.SuperclassFieldInjectHelper.setSuperclassField(fragment,
                    activityRetainedCImpl.esimFlowControllerProvider.get());
            return fragment;
        }

        private ConfirmationCodeFragment injectMembers(ConfirmationCodeFragment fragment) {
            com.torsazo.companion.settings.esim.SuperclassFieldInjectHelper.setSuperclassField(fragment,
                    activityRetainedCImpl.esimFlowControllerProvider.get());
            return fragment;
        }

        private ContactsPermissionFragment injectMembers(ContactsPermissionFragment fragment) {
            com.torsazo.setup.PermissionDialogFieldInjector.setActivity(fragment, componentActivity());
            com.torsazo.setup.PermissionDialogFieldInjector.setViewModelProvider(fragment, activityCImpl.navControllerProvider);
            com.torsazo.setup.PermissionDialogFieldInjector.setNavigator(fragment,
                    permissionRequesterProvider.get());
            com.torsazo.setup.PermissionDialogFieldInjector.setDependency(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private DeveloperToolsSettingFragment injectMembers(DeveloperToolsSettingFragment fragment) {
            com.torsazo.companion.settings.SettingsFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private DisableBatteryOptimizationFragment injectMembers(DisableBatteryOptimizationFragment fragment) {
            // Same values as WatchConnectionFragment: the navigator goes to injectAnalytics, the
            // nav controller provider to injectViewModelFactory.
            com.torsazo.setup.battery.DisableBatteryOptimizationFragmentMembersInjector.injectAnalytics(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            com.torsazo.setup.battery.DisableBatteryOptimizationFragmentMembersInjector.injectViewModelFactory(fragment,
                    activityCImpl.navControllerProvider);
            return fragment;
        }

        private DisplayFragment injectMembers(DisplayFragment fragment) {
            com.torsazo.companion.settings.PreferenceFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private DownloadEsimProfileFragment injectMembers(DownloadEsimProfileFragment fragment) {
            com.torsazo.companion.settings.esim.SuperclassFieldInjectHelper.setSuperclassField(fragment,
                    activityRetainedCImpl.esimFlowControllerProvider.get());
            return fragment;
        }

        private EmulatorConnectionFragment injectMembers(EmulatorConnectionFragment fragment) {
            com.torsazo.setup.emulator.EmulatorConnectionFragmentSetters.injectViewModelProvider(fragment,
                    activityCImpl.navControllerProvider);
            com.torsazo.setup.emulator.EmulatorConnectionFragmentSetters.injectDependency(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private EsimCardManagerFragment injectMembers(EsimCardManagerFragment fragment) {
            com.torsazo.companion.settings.SettingsFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private ExitFragment injectMembers(ExitFragment fragment) {
            // Receives the nav controller provider, the navigator and the activity; unlike the
            // permission fragments there is no permission dialog, and the activity is set last.
            com.torsazo.setup.exit.ExitFragmentSetters.injectViewModelProvider(fragment, activityCImpl.navControllerProvider);
            com.torsazo.setup.exit.ExitFragmentSetters.injectDependency(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            com.torsazo.setup.exit.ExitFragmentSetters.injectActivity(fragment, componentActivity());
            return fragment;
        }

        private GeneralFragment injectMembers(GeneralFragment fragment) {
            com.torsazo.companion.settings.PreferenceFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private GesturesFragment injectMembers(GesturesFragment fragment) {
            com.torsazo.companion.settings.PreferenceFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private GmsCheckInSetupFragment injectMembers(GmsCheckInSetupFragment fragment) {
            com.torsazo.setup.sync.GmsCheckInSetupFragmentFields.setHandlerProvider(fragment,
                    activityCImpl.navControllerProvider);
            com.torsazo.setup.sync.GmsCheckInSetupFragmentFields.setSignalHandler(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private GoogleAccountsSettingFragment injectMembers(GoogleAccountsSettingFragment fragment) {
            // Receives the accounts factory from case 8, whose view models take only a watch API
            // and the string passed to create.
            com.torsazo.companion.settings.accounts.GoogleAccountsFragmentInjectHelper.setCallbacks(fragment,
                    googleAccountsHelperFactoryProvider.get());
            return fragment;
        }

        private GoogleAccountsTransferFragment injectMembers(GoogleAccountsTransferFragment fragment) {
            // Navigator first, then the nav controller provider.
            com.torsazo.setup.accountsync.GoogleAccountsTransferFieldInjector.setDependency(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            com.torsazo.setup.accountsync.GoogleAccountsTransferFieldInjector.setViewModelProvider(fragment,
                    activityCImpl.navControllerProvider);
            return fragment;
        }

        private HealthCardsFragment injectMembers(HealthCardsFragment fragment) {
            // Builds a new CardRepository per injection over the retained CardApi.
            HealthCardsFragmentInjector.injectCardRepository(fragment, cardRepository());
            return fragment;
        }

        /**
         * Both dialogs are passed through dagger.internal.DoubleCheck.lazy from this component's providers. Case 3
         * receives homeDialogProvider the same way, so HomeFragment and its prompt controller draw
         * on one homeDialogProvider. PushManager comes from the singleton component, the same
         * provider MyFirebaseMessagingService uses.
         */
        private HomeFragment injectMembers(HomeFragment fragment) {
            // Neither dialog is built during injection; each is built on the first get() through
            // its Lazy, and building the second dialog (case 1) also runs case 2.
            com.torsazo.companion.aw.ui.main.HomeFragmentInjector.injectHomeDialog(fragment, dagger.internal.DoubleCheck.lazy(homeDialogProvider));
            com.torsazo.companion.aw.ui.main.HomeFragmentInjector.injectSecondaryHomeDialog(fragment,
                    dagger.internal.DoubleCheck.lazy(secondaryHomeDialogProvider));
            // Resolved now, so case 3 runs during injection; it receives only a Lazy over
            // homeDialogProvider, so even this step does not build the loading dialog.
            com.torsazo.companion.aw.ui.main.HomeFragmentInjector.injectPromptController(fragment,
                    homePromptControllerProvider.get());
            // If the messaging service has not read the push manager yet, this line runs the full
            // push chain, cases 8 to 13.
            com.torsazo.companion.aw.ui.main.HomeFragmentInjector.injectPushManager(fragment,
                    singletonCImpl.pushManagerProvider.get());
            return fragment;
        }

        private LicenseContentFragment injectMembers(LicenseContentFragment fragment) {
            com.torsazo.companion.settings.SettingsFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private LocationPermissionFragment injectMembers(LocationPermissionFragment fragment) {
            com.torsazo.setup.PermissionDialogFieldInjector.setActivity(fragment, componentActivity());
            com.torsazo.setup.PermissionDialogFieldInjector.setViewModelProvider(fragment, activityCImpl.navControllerProvider);
            com.torsazo.setup.PermissionDialogFieldInjector.setNavigator(fragment,
                    permissionRequesterProvider.get());
            com.torsazo.setup.PermissionDialogFieldInjector.setDependency(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private LockScreenSetupFragment injectMembers(LockScreenSetupFragment fragment) {
            com.torsazo.setup.lockscreen.LockScreenSetupFragmentSetters.injectDependency(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            com.torsazo.setup.lockscreen.LockScreenSetupFragmentSetters.injectViewModelProvider(fragment,
                    activityCImpl.navControllerProvider);
            return fragment;
        }

        private MainSettingFragment injectMembers(MainSettingFragment fragment) {
            com.torsazo.companion.settings.SettingsFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private TorsazoAccountTransferFragment injectMembers(TorsazoAccountTransferFragment fragment) {
            com.torsazo.setup.SetupFragmentInjector.injectSetupFlowController(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            accounttransfer.TorsazoAccountTransferFragmentInjector.injectNavController(fragment,
                    activityCImpl.navControllerProvider);
            return fragment;
        }

        private NotificationAccessFragment injectMembers(NotificationAccessFragment fragment) {
            // Activity first, then the nav controller provider, then the navigator.
            com.torsazo.setup.notification.NotificationAccessFragmentSetters.injectActivity(fragment, componentActivity());
            com.torsazo.setup.notification.NotificationAccessFragmentSetters.injectViewModelProvider(fragment,
                    activityCImpl.navControllerProvider);
            com.torsazo.setup.notification.NotificationAccessFragmentSetters.injectDependency(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private NotificationsFragment injectMembers(NotificationsFragment fragment) {
            com.torsazo.companion.settings.PreferenceFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private OdsaCompleteFragment injectMembers(OdsaCompleteFragment fragment) {
            com.torsazo.companion.settings.esim.SuperclassFieldInjectHelper.setSuperclassField(fragment,
                    activityRetainedCImpl.esimFlowControllerProvider.get());
            return fragment;
        }

        private PermissionSyncFragment injectMembers(PermissionSyncFragment fragment) {
            com.torsazo.setup.sync.PermissionSyncFragmentFields.setHandlerProvider(fragment,
                    activityCImpl.navControllerProvider);
            com.torsazo.setup.sync.PermissionSyncFragmentFields.setSignalHandler(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private PhonePermissionFragment injectMembers(PhonePermissionFragment fragment) {
            com.torsazo.setup.PermissionDialogFieldInjector.setActivity(fragment, componentActivity());
            com.torsazo.setup.PermissionDialogFieldInjector.setViewModelProvider(fragment, activityCImpl.navControllerProvider);
            com.torsazo.setup.PermissionDialogFieldInjector.setNavigator(fragment,
                    permissionRequesterProvider.get());
            com.torsazo.setup.PermissionDialogFieldInjector.setDependency(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private PhoneSwitchingFragment injectMembers(PhoneSwitchingFragment fragment) {
            com.torsazo.companion.settings.SettingsFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private PhoneSwitchingSetupFragment injectMembers(PhoneSwitchingSetupFragment fragment) {
            com.torsazo.setup.switching.PhoneSwitchingSetupFragmentFields.setSignalHandler(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            com.torsazo.setup.switching.PhoneSwitchingSetupFragmentFields.setHandlerProvider(fragment,
                    activityCImpl.navControllerProvider);
            return fragment;
        }

        private PrivacyFragment injectMembers(PrivacyFragment fragment) {
            com.torsazo.companion.settings.PreferenceFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        private RestoreSetupFragment injectMembers(RestoreSetupFragment fragment) {
            com.torsazo.setup.sync.RestoreSetupFragmentFields.setHandlerProvider(fragment,
                    activityCImpl.navControllerProvider);
            com.torsazo.setup.sync.RestoreSetupFragmentFields.setSignalHandler(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private ScanQrcodeFragment injectMembers(ScanQrcodeFragment fragment) {
            com.torsazo.companion.settings.esim.SuperclassFieldInjectHelper.setSuperclassField(fragment,
                    activityRetainedCImpl.esimFlowControllerProvider.get());
            return fragment;
        }

        private SelectCarrierFragment injectMembers(SelectCarrierFragment fragment) {
            com.torsazo.companion.settings.esim.SuperclassFieldInjectHelper.setSuperclassField(fragment,
                    activityRetainedCImpl.esimFlowControllerProvider.get());
            return fragment;
        }

        private LpaFragment injectMembers(LpaFragment lpaFragment) {
            // Example: injectDialog runs case 4; injectReceiver runs case 5, which reuses that
            // dialog and runs case 6 for the helper; injectActivityHelper then receives the helper
            // that case 5 built. The fragment and its receiver hold the same dialog and helper.
            com.torsazo.companion.lpa.LpaFragmentInjector.injectDialog(lpaFragment, lpaDialogProvider.get());
            com.torsazo.companion.lpa.LpaFragmentInjector.injectReceiver(lpaFragment, lpaReceiverProvider.get());
            com.torsazo.companion.lpa.LpaFragmentInjector.injectActivityHelper(lpaFragment, activityHelperProvider.get());
            return lpaFragment;
        }

        private SmsPermissionFragment injectMembers(SmsPermissionFragment fragment) {
            com.torsazo.setup.PermissionDialogFieldInjector.setActivity(fragment, componentActivity());
            com.torsazo.setup.PermissionDialogFieldInjector.setViewModelProvider(fragment, activityCImpl.navControllerProvider);
            com.torsazo.setup.PermissionDialogFieldInjector.setNavigator(fragment,
                    permissionRequesterProvider.get());
            com.torsazo.setup.PermissionDialogFieldInjector.setDependency(fragment,
                    activityRetainedCImpl.setupFlowControllerProvider.get());
            return fragment;
        }

        private cardapi.CardRepository cardRepository() {
            // Same construction as ViewModelCImpl.cardRepository(); HealthCardsFragment injection
            // is its caller.
            return new cardapi.CardRepository(activityRetainedCImpl.cardApiProvider.get());
        }

        private SosFragment injectMembers(SosFragment fragment) {
            com.torsazo.companion.settings.SettingsFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        /**
         * Reads the fragment field, which is the Fragment handed to FragmentCBuilder. Inside each
         * injectMembers method the parameter named fragment shadows this field, so the activity
         * found here belongs to the component's own fragment, not necessarily to the object being
         * injected. Nothing is stored, so every call runs FragmentActivityProvider.provideActivity again.
         * That covers each permission fragment, CompanionDeviceManagerFragment, ExitFragment,
         * NotificationAccessFragment and case 9.
         */
        private ComponentActivity componentActivity() {
            return com.torsazo.setup.FragmentActivityProvider.provideActivity(fragment);
        }

        private SoundFragment injectMembers(SoundFragment fragment) {
            com.torsazo.companion.settings.PreferenceFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        /**
         * Ids 0 to 9 form three groups: home dialogs (0 to 3), LPA objects (4 to 6), and the two
         * settings factories plus the permission dialog (7 to 9). Readers are assigned after what
         * they read: the subscription (2) before the second dialog (1), the helper (6) before the
         * receiver (5). No get() runs here.
         */
        private void initialize(com.torsazo.companion.aw.ui.main.PiiDialogModule homeFragmentModuleParam,
                LpaFragmentModule lpaFragmentModuleParam, Fragment fragmentParam) {
            homeDialogProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    fragmentCImpl, 0));
            dialogConfigProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    fragmentCImpl, 2));
            secondaryHomeDialogProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    activityCImpl, fragmentCImpl, 1));
            homePromptControllerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    activityCImpl, fragmentCImpl, 3));
            lpaDialogProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    fragmentCImpl, 4));
            activityHelperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    fragmentCImpl, 6));
            lpaReceiverProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    fragmentCImpl, 5));
            // SingleCheck caches without locking, unlike the DoubleCheck wrappers used for the
            // other fragment providers.
            settingsHelperFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    activityCImpl, fragmentCImpl, 7));
            googleAccountsHelperFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    activityCImpl, fragmentCImpl, 8));
            permissionRequesterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl,
                    activityCImpl, fragmentCImpl, 9));
        }

        private SystemFragment injectMembers(SystemFragment fragment) {
            com.torsazo.companion.settings.SettingsFragmentInjector.injectSettingsHelperFactory(fragment,
                    settingsHelperFactoryProvider.get());
            return fragment;
        }

        /**
         * Empty body: nothing is injected into LpaStepFragment. HealthPageFragment,
         * WatchfaceEditFrg, DownloadedWatchfaceFrg, TilesFragment, WatchDetailFragment,
         * BugReportFragment and ContainerFragment below are handled the same way.
         */
        @Override
        public void injectLpaStepFragment(com.torsazo.companion.lpa.LpaStepFragment lpaStepFragment) {}

        @Override
        public void injectLocationPermissionFragment(LocationPermissionFragment fragment) {
            // The non-empty inject methods only dispatch to the private injectMembers overload
            // chosen by the parameter's declared type.
            injectMembers(fragment);
        }

        @Override
        public void injectPhoneSwitchingSetupFragment(PhoneSwitchingSetupFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectCalendarPermissionFragment(CalendarPermissionFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectDownloadEsimProfileFragment(DownloadEsimProfileFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectPrivacyFragment(PrivacyFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectLicenseContentFragment(LicenseContentFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectNotificationsFragment(NotificationsFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectDisableBatteryOptimizationFragment(DisableBatteryOptimizationFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectRestoreSetupFragment(RestoreSetupFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectHealthPageFragment(HealthPageFragment healthPageFragment) {}

        @Override
        public void injectAboutSettingFragment(AboutSettingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectCompanionDeviceManagerFragment(CompanionDeviceManagerFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSosFragment(SosFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMainSettingFragment(MainSettingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectWatchfaceEditFrg(WatchfaceEditFrg frg) {}

        @Override
        public void injectOdsaCompleteFragment(OdsaCompleteFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectHealthCardsFragment(HealthCardsFragment healthCardsFragment) {
            injectMembers(healthCardsFragment);
        }

        @Override
        public void injectLpaFragment(LpaFragment lpaFragment) {
            injectMembers(lpaFragment);
        }

        @Override
        public void injectDownloadedWatchfaceFrg(DownloadedWatchfaceFrg frg) {}

        @Override
        public void injectPhonePermissionFragment(PhonePermissionFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectWatchConnectionFragment(WatchConnectionFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectHomeFragment(HomeFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectAdsHealthFragment(AdsHealthFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectCdmDiscoveryFragment(CdmDiscoveryFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectExitFragment(ExitFragment fragment) {
            injectMembers(fragment);
        }

        /**
         * Delegates to the activity component, so a view model requested from a fragment uses the
         * activity's key set and a builder bound to the activity's retained component; the
         * fragment component adds nothing to view model creation.
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectSoundFragment(SoundFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectWatchConnectionSuccessFragment(WatchConnectionSuccessFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectConfirmDownloadFragment(ConfirmDownloadFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectCardManagerFragment(CardManagerFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectDisplayFragment(DisplayFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectActivationCodeFragment(ActivationCodeFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectEsimCardManagerFragment(EsimCardManagerFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectScanQrcodeFragment(ScanQrcodeFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectTilesFragment(com.torsazo.w3tiles.TilesFragment tilesFragment) {}

        @Override
        public void injectTermsOfServiceFragment(TermsOfServiceFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectConfirmationCodeFragment(ConfirmationCodeFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectCarrierOperationFragment(CarrierOperationFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectGmsCheckInSetupFragment(GmsCheckInSetupFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectGoogleAccountsSettingFragment(GoogleAccountsSettingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectGeneralFragment(GeneralFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectAppInstallFragment(AppInstallFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectDeveloperToolsSettingFragment(DeveloperToolsSettingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSystemFragment(SystemFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectWatchDiscoveryFragment(WatchDiscoveryFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSmsPermissionFragment(SmsPermissionFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectLockScreenSetupFragment(LockScreenSetupFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSelectCarrierFragment(SelectCarrierFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectCommunicationSettingFragment(CommunicationSettingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectWebViewFragment(WebViewFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectAssistantFragment(AssistantFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectWatchDetailFragment(watchdetail.WatchDetailFragment watchDetailFragment) {}

        @Override
        public void injectPermissionSyncFragment(PermissionSyncFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectWatchPairingFragment(WatchPairingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectWatchLicensesSettingFragment(WatchLicensesSettingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectCalendarFragment(CalendarFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectNotificationAccessFragment(NotificationAccessFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectAccessibilityFragment(AccessibilityFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectBugReportFragment(BugReportFragment fragment) {}

        @Override
        public void injectEmulatorConnectionFragment(EmulatorConnectionFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectGoogleAccountsTransferFragment(GoogleAccountsTransferFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectContainerFragment(ContainerFragment fragment) {}

        @Override
        public void injectTorsazoAccountTransferFragment(TorsazoAccountTransferFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectContactsPermissionFragment(ContactsPermissionFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectAppMuteSettingFragment(AppMuteSettingFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectGesturesFragment(GesturesFragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectPhoneSwitchingFragment(PhoneSwitchingFragment fragment) {
            injectMembers(fragment);
        }

        /**
         * Stores the parents, both fresh modules and the Fragment before initialize(); the
         * fragment field is what componentActivity() reads.
         */
        private FragmentCImpl(SingletonC singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, com.torsazo.companion.aw.ui.main.PiiDialogModule homeFragmentModuleParam,
                LpaFragmentModule lpaFragmentModuleParam, Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            homeFragmentModule = homeFragmentModuleParam;
            lpaFragmentModule = lpaFragmentModuleParam;
            fragment = fragmentParam;
            initialize(homeFragmentModuleParam, lpaFragmentModuleParam, fragmentParam);
        }

        /**
         * Reads fragment-level modules through fragmentCImpl and the Activity and FragmentActivity
         * through activityCImpl; each get() runs one of ids 0 to 9.
         */
        private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final SingletonC singletonCImpl;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final ActivityCImpl activityCImpl;
            private final FragmentCImpl fragmentCImpl;
            private final int id;

            SwitchingProvider(SingletonC singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.activityCImpl = activityCImpl;
                this.fragmentCImpl = fragmentCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // Both home dialogs take the stored Activity, not the Fragment, as their
                        // first argument.
                        return (T) fragmentCImpl.homeFragmentModule.createLoadingDialog(activityCImpl.activity);
                    case 1:
                        // Resolving the second dialog first resolves the cached subscription from
                        // case 2.
                        return (T) fragmentCImpl.homeFragmentModule.createPiiAlertDialog(activityCImpl.activity,
                                fragmentCImpl.dialogConfigProvider.get());
                    case 2:
                        return (T) fragmentCImpl.homeFragmentModule.createCompositeSubscription();
                    case 3:
                        // Receives a Lazy over homeDialogProvider, not the dialog, so building the
                        // listener never builds the dialog. The provider underneath is cached, so
                        // this listener and HomeFragment end up with the same dialog object.
                        return (T) fragmentCImpl.homeFragmentModule.createLogoutListener(activityCImpl.activity,
                                dagger.internal.DoubleCheck.lazy(fragmentCImpl.homeDialogProvider));
                    case 4:
                        // LPA cases 4 to 6 read the activity component's FragmentActivity, which
                        // is cached there, so all three see one FragmentActivity.
                        return (T) LpaDialogProvider.provide(fragmentCImpl.lpaFragmentModule,
                                activityCImpl.fragmentActivityProvider.get());
                    case 5:
                        // Resolving the receiver first builds the dialog (4) if needed and the
                        // helper (6); both are cached, so neither is built twice within this
                        // component.
                        return (T) LpaReceiverProvider.provide(fragmentCImpl.lpaFragmentModule,
                                activityCImpl.fragmentActivityProvider.get(),
                                fragmentCImpl.lpaDialogProvider.get(),
                                fragmentCImpl.activityHelperProvider.get());
                    case 6:
                        return (T) com.torsazo.companion.lpa.LpaActivityHelperProvider.provide(fragmentCImpl.lpaFragmentModule,
                                activityCImpl.fragmentActivityProvider.get());
                    case 7:
                        // An anonymous factory that reaches the singleton component through
                        // SwitchingProvider.this. Each create(value) builds a new SettingsHelper
                        // with its own WatchApiProvider.provide call and passes value unchanged as
                        // the last argument. The companion client and privacy consent providers
                        // are handed over through dagger.internal.DoubleCheck.lazy rather than resolved here.
                        return (T) new com.torsazo.companion.settings.WatchApiViewModel.AssistedFactory() {
                            @Override
                            public com.torsazo.companion.settings.WatchApiViewModel create(String value) {
                                // Each create call runs provideWatchApi once right away, while the
                                // two Lazy objects postpone the companion client and privacy
                                // consent calls until the view model first asks for them.
                                return new com.torsazo.companion.settings.WatchApiViewModel(
                                        com.torsazo.setup.WatchApiProvider.provideWatchApi(SwitchingProvider.this.singletonCImpl.setupModule),
                                        dagger.internal.DoubleCheck.lazy(SwitchingProvider.this.singletonCImpl.companionClientProvider),
                                        dagger.internal.DoubleCheck.lazy(SwitchingProvider.this.singletonCImpl.privacyConsentApiProvider), value);
                            }
                        };
                    case 8:
                        // Factory for the accounts settings view model: each create(value) makes a
                        // new view model with its own provideWatchApi call and passes value
                        // through unchanged, with no Lazy arguments.
                        return (T) new com.torsazo.companion.settings.accounts.GoogleAccountsSettingViewModel.AssistedFactory() {
                            @Override
                            public com.torsazo.companion.settings.accounts.GoogleAccountsSettingViewModel create(String value) {
                                return new com.torsazo.companion.settings.accounts.GoogleAccountsSettingViewModel(
                                        com.torsazo.setup.WatchApiProvider.provideWatchApi(SwitchingProvider.this.singletonCImpl.setupModule),
                                        value);
                            }
                        };
                    case 9:
                        // Built on componentActivity(), which repeats the activity lookup; the
                        // dialog itself is cached per fragment component.
                        return (T) new permissions.PermissionAlertDialog(fragmentCImpl.componentActivity());
                    default:
                        // Valid ids here are 0 to 9.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * build() passes the stored service to dagger.internal.Preconditions.checkBuilderRequirement together with Service.class before
     * constructing ServiceCImpl, so service(service) is expected to have been called first.
     */
    private static final class ServiceCBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        /**
         * Null until service(...) is called; build() then rejects the missing value through
         * checkBuilderRequirement, which throws IllegalStateException.
         */
        private Service service;
        private final SingletonC singletonCImpl;

        @Override
        public ServiceComponentBase build() {
            dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singletonCImpl, service);
        }

        @Override
        public ServiceCBuilder service(Service service) {
            // checkNotNull throws NullPointerException on null, so the field can only move from
            // unset to a non-null Service; a second call replaces the first value.
            this.service = dagger.internal.Preconditions.checkNotNull(service);
            return this;
        }

        private ServiceCBuilder(SingletonC singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }
    }

    /**
     * Created fresh by ActivityCImpl.getHiltInternalFactoryFactory on each call; both setters must
     * run before build().
     */
    private static final class ViewModelCBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;
        private final SingletonC singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * The SavedStateHandle from savedStateHandle() and the lifecycle from viewModelLifecycle() are both passed to dagger.internal.Preconditions.checkBuilderRequirement
         * before construction. New watchface repository, device detail and watchface store modules
         * are made on every build(), so no two ViewModelCImpl instances share module objects.
         */
        @Override
        public ViewModelComponentBase build() {
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new watchface.WatchfaceManagerFactory(),
                    new devicedetail.DeviceDetailModule(), new watchfacestore.WatchfaceStoreModule(), savedStateHandle,
                    viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            // checkNotNull throws NullPointerException for a null handle, so null is never stored;
            // a second call replaces the earlier handle.
            savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
            viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
            return this;
        }

        private ViewModelCBuilder(SingletonC singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Bound to one activity component; each build() makes a new FragmentCImpl for the Fragment set
     * through fragment().
     */
    private static final class FragmentCBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private Fragment fragment;
        private final SingletonC singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        /**
         * A new PiiDialogModule and LpaFragmentModule are created for each fragment component.
         */
        @Override
        public FragmentComponentBase build() {
            dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // The Fragment passed here becomes the fragment field that componentActivity() reads.
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl,
                    new com.torsazo.companion.aw.ui.main.PiiDialogModule(), new LpaFragmentModule(), fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // Rejects null with NullPointerException; a second call replaces the stored Fragment,
            // and the builder keeps it across several build() calls.
            this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
            return this;
        }

        private FragmentCBuilder(SingletonC singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Bound to one retained component, so every activity component it builds shares that
     * component's navigators and APIs.
     */
    private static final class ActivityCBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private Activity activity;
        private final SingletonC singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // Rejects null with NullPointerException; the stored Activity is reused by every later
            // build() on this builder.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * Seven fresh modules are made for every build(), plus the Activity set through activity(). That
         * Activity becomes ActivityCImpl.activity, which every activity-level case reads.
         */
        @Override
        public ActivityComponentBase build() {
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl,
                    new com.torsazo.companion.aw.watchfacecenter.AWWatchFaceModule(), new CardManagementModule(),
                    new homecards.HomeCardModule(), new AdsHealthModule(), new com.torsazo.companion.lpa.EsimActivityModule(),
                    new MedalCenterModule(), new com.torsazo.setup.NavControllerResolver(), activity);
        }

        private ActivityCBuilder(SingletonC singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Has no setters and no requirements, so build() can be called at any time and yields a new
     * component with three new modules.
     */
    private static final class ActivityRetainedCBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private final SingletonC singletonCImpl;

        @Override
        public ActivityRetainedComponentBase build() {
            // Card, health config and health API modules are created fresh for each retained
            // component.
            return new ActivityRetainedCImpl(singletonCImpl, new cardapi.CardApiModule(), new HealthConfigModule(),
                    new healthapi.HealthApiModule());
        }

        private ActivityRetainedCBuilder(SingletonC singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }
    }

    /**
     * Only applicationContextModule has a setter; the other five modules are created by build()
     * when still null.
     */
    public static final class AppComponentBuilder {
        private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
        private com.torsazo.setup.ApiProvider setupModule;
        private appinit.AppInitModule appInitModule;
        private watchfacestore.WatchfaceSourceModule watchfaceSourceModule;
        private devicedetail.DeviceDetailSourceModule deviceDetailSourceModule;
        private com.torsazo.w3device.Wear3DeviceFactory deviceInitModule;

        public AppComponentBuilder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
            // Rejects null with NullPointerException; build() requires this module to be set.
            applicationContextModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Checks the context module with checkBuilderRequirement, throwing IllegalStateException
         * if it was never set, then fills in the other five. The fills write back to the builder's
         * fields, so two build() calls on one builder produce two SingletonC objects with separate
         * caches but the same module objects.
         */
        public SingletonComponentBase build() {
            dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            // Example: on a first build() setupModule is null, so a new ApiProvider is stored
            // here; a second build() finds it already set and passes the same object on.
            if (setupModule == null) {
                setupModule = new com.torsazo.setup.ApiProvider();
            }
            if (appInitModule == null) {
                appInitModule = new appinit.AppInitModule();
            }
            if (watchfaceSourceModule == null) {
                watchfaceSourceModule = new watchfacestore.WatchfaceSourceModule();
            }
            if (deviceDetailSourceModule == null) {
                deviceDetailSourceModule = new devicedetail.DeviceDetailSourceModule();
            }
            if (deviceInitModule == null) {
                deviceInitModule = new com.torsazo.w3device.Wear3DeviceFactory();
            }
            // Argument order (context, setup, app init, watchface source, device detail source,
            // device init) must match SingletonC's constructor parameters.
            return new SingletonC(applicationContextModule, setupModule, appInitModule, watchfaceSourceModule,
                    deviceDetailSourceModule, deviceInitModule);
        }

        /**
         * Private, so AppComponent.builder() is the only way to obtain a builder.
         */
        private AppComponentBuilder() {}
    }
}
