/*
 * Declares one abstract members-injection method per fragment type, which the component's
 * implementation fills in. The final methods below adapt the injector interfaces it implements
 * onto those methods. A fragment's Hilt base calls whatever its interface names, inject,
 * injectFragment or injectSetupFragment, and each bridge forwards to the matching abstract method.
 * injectSetupFragment takes the shared SetupFragment type and picks the method by the fragment's
 * runtime class. Interface methods not overridden here, such as injectGesturesFragment, stay
 * abstract and are supplied by the implementation as they are.
 */
package com.torsazo.companion.sos.base;

import com.torsazo.companion.health.HealthEntryPoints;
import com.torsazo.companion.settings.MainSettingFragment;
import com.torsazo.companion.settings.notification.NotificationsFragment;
import com.torsazo.companion.settings.privacy.PrivacyFragment;
import com.torsazo.setup.accountsync.GoogleAccountsTransferFragment;
import com.torsazo.setup.appinstall.AppInstallFragment;
import com.torsazo.setup.assistant.AssistantFragment;
import com.torsazo.setup.battery.DisableBatteryOptimizationFragment;
import com.torsazo.setup.companiondevicemanager.CompanionDeviceManagerFragment;
import com.torsazo.setup.custom.TorsazoAccountTransferFragment;
import com.torsazo.setup.discovery.cdm.CdmDiscoveryFragment;
import com.torsazo.setup.discovery.legacy.WatchDiscoveryFragment;
import com.torsazo.setup.emulator.EmulatorConnectionFragment;
import com.torsazo.setup.exit.ExitFragment;
import com.torsazo.setup.lockscreen.LockScreenSetupFragment;
import com.torsazo.setup.connect.WatchConnectionFragment;
import com.torsazo.setup.connect.WatchConnectionSuccessFragment;
import com.torsazo.setup.custom.SetupFragment;
import com.torsazo.setup.notification.NotificationAccessFragment;
import com.torsazo.setup.termsofservice.TermsOfServiceFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app graph's fragment component: injects the app's Hilt fragments and gives their view model
 * factory. Each screen's Hilt base casts the component to its own injector type; where that type
 * names its method otherwise, the call is handed to the component's inject method of the screen.
 */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, HealthEntryPoints.Fragments,
        com.torsazo.w3device.ContainerFragmentInjector, com.torsazo.companion.aw.ui.main.HomeFragmentEntryPoint,
        com.torsazo.companion.lpa.LpaEntryPoints.Fragments, app.settings2.SettingsInjector,
        com.torsazo.companion.settings.gestures.GesturesFragmentInjector,
        settingfragment.AboutSettingFragmentInjector, settingsbase.AccessibilityFragmentInjector,
        com.torsazo.setup.appinstall.AppInstallFragmentInjector, com.torsazo.setup.assistant.AssistantFragmentInjector,
        com.torsazo.companion.settings.system.developertools.bugreport.BugReportFragmentInjector,
        vj.CalendarFragmentInjector, app.permissions.injection.CalendarPermissionInjector,
        app.permissions.injection.ContactsPermissionInjector, app.permissions.injection.LocationPermissionInjector,
        app.permissions.injection.PhonePermissionInjector, app.permissions.injection.SmsPermissionInjector,
        com.torsazo.setup.battery.DisableBatteryOptimizationFragmentComponent, app.injection.DisplayFragmentInjector,
        com.torsazo.setup.sync.GmsCheckInSetupFragmentComponent, com.torsazo.setup.sync.PermissionSyncFragmentComponent,
        com.torsazo.setup.accountsync.GoogleAccountsTransferInjector,
        com.torsazo.setup.notification.NotificationAccessFragmentInjector, app.di2.NotificationsFragmentInjector,
        com.torsazo.setup.switching.PhoneSwitchingSetupFragmentComponent, app.ui.hilt.PrivacyFragmentInjector,
        hilt.fragment.SoundFragmentComponent, com.torsazo.w3tiles.TilesFragmentInjector,
        com.torsazo.setup.connect.WatchConnectionFragmentComponent,
        com.torsazo.setup.connect.WatchConnectionSuccessFragmentComponent, com.torsazo.setup.SetupFragmentInjector.Component,
        com.torsazo.companion.settings.esim.CardManagerFragmentInjector, app.esim.confirmdownload.ConfirmDownloadInjector,
        fragment.EsimStepFragmentInjector, com.torsazo.companion.settings.esim.SelectCarrierFragmentInjector,
        com.torsazo.companion.settings.esim.CommunicationSettingFragmentInjector,
        com.torsazo.setup.companiondevicemanager.CompanionDeviceManagerFragmentComponent,
        com.torsazo.setup.emulator.EmulatorConnectionFragmentInjector, com.torsazo.setup.exit.ExitFragmentInjector,
        com.torsazo.setup.lockscreen.LockScreenSetupFragmentInjector, com.torsazo.setup.sync.RestoreSetupFragmentComponent,
        com.torsazo.setup.pairing.WatchPairingFragmentComponent, app.di2.AppMuteSettingFragmentInjector,
        com.torsazo.companion.settings.accounts.GoogleAccountsFragmentInjector, app.fragment.SosFragmentInjector,
        preferencefragment.WatchLicensesSettingFragmentInjector, settingui.DeveloperToolsSettingFragmentInjector,
        licenseui.LicenseContentFragmentInjector, base.SystemFragmentInjector, base.EsimCardManagerFragmentInjector,
        com.torsazo.companion.settings.system.PhoneSwitchingFragmentInjector,
        com.torsazo.companion.aw.wear3.watchface.edit.WatchfaceEditFragmentInjector,
        com.torsazo.companion.watchfacecenter.feature.DownloadedWatchfaceFrgInjector {

    // By Dagger's rule, a void method taking one argument injects that argument's members. The
    // implementing subclass supplies it, and the inject bridge for AppInstallFragment calls it.
    public abstract void injectAppInstallFragment(AppInstallFragment fragment);

    public abstract void injectAssistantFragment(AssistantFragment fragment);

    public abstract void injectDisableBatteryOptimizationFragment(DisableBatteryOptimizationFragment fragment);

    public abstract void injectGoogleAccountsTransferFragment(GoogleAccountsTransferFragment fragment);

    public abstract void injectNotificationAccessFragment(NotificationAccessFragment fragment);

    public abstract void injectNotificationsFragment(NotificationsFragment fragment);

    public abstract void injectPrivacyFragment(PrivacyFragment fragment);

    public abstract void injectWatchConnectionFragment(WatchConnectionFragment fragment);

    public abstract void injectWatchConnectionSuccessFragment(WatchConnectionSuccessFragment fragment);

    // In this class, only injectSetupFragment calls this, once it has found a
    // TermsOfServiceFragment.
    public abstract void injectTermsOfServiceFragment(TermsOfServiceFragment fragment);

    public abstract void injectMainSettingFragment(MainSettingFragment fragment);

    public abstract void injectWatchDetailFragment(watchdetail.WatchDetailFragment fragment);

    // The matching interface calls its method inject, and the bridge further down joins the two
    // names.
    public abstract void injectCompanionDeviceManagerFragment(CompanionDeviceManagerFragment fragment);

    public abstract void injectEmulatorConnectionFragment(EmulatorConnectionFragment fragment);

    public abstract void injectExitFragment(ExitFragment fragment);

    public abstract void injectLockScreenSetupFragment(LockScreenSetupFragment fragment);

    // This method, injectWatchDiscoveryFragment and injectTorsazoAccountTransferFragment are
    // reached here only through injectSetupFragment.
    public abstract void injectCdmDiscoveryFragment(CdmDiscoveryFragment fragment);

    public abstract void injectWatchDiscoveryFragment(WatchDiscoveryFragment fragment);

    public abstract void injectTorsazoAccountTransferFragment(TorsazoAccountTransferFragment fragment);

    // The watch-face edit and downloaded watch-face injectors both name their method inject, so
    // the first two bridges below forward to these two.
    public abstract void injectWatchfaceEditFrg(com.torsazo.companion.aw.wear3.watchface.edit.WatchfaceEditFrg frg);

    public abstract void injectDownloadedWatchfaceFrg(com.torsazo.companion.watchfacecenter.feature.DownloadedWatchfaceFrg frg);

    // Every bridge is final. The implementing subclass supplies only the abstract target, so every
    // route into a fragment's injection meets at one method.
    @Override
    public final void inject(com.torsazo.companion.aw.wear3.watchface.edit.WatchfaceEditFrg frg) {
        injectWatchfaceEditFrg(frg);
    }

    @Override
    public final void inject(com.torsazo.companion.watchfacecenter.feature.DownloadedWatchfaceFrg frg) {
        injectDownloadedWatchfaceFrg(frg);
    }

    // Several injectors share the name inject. The differing parameter types keep each fragment on
    // its own target.
    @Override
    public final void inject(CompanionDeviceManagerFragment fragment) {
        injectCompanionDeviceManagerFragment(fragment);
    }

    // The emulator, exit, lock screen and notification access injectors name their method
    // injectFragment. Their bridges are overloads of that name.
    @Override
    public final void injectFragment(EmulatorConnectionFragment fragment) {
        injectEmulatorConnectionFragment(fragment);
    }

    @Override
    public final void injectFragment(ExitFragment fragment) {
        injectExitFragment(fragment);
    }

    @Override
    public final void injectFragment(LockScreenSetupFragment fragment) {
        injectLockScreenSetupFragment(fragment);
    }

    // Java chooses among the inject overloads at compile time from the argument's declared type.
    // The caller's reference must therefore have the fragment's own type for its own bridge to
    // run.
    @Override
    public final void inject(AppInstallFragment fragment) {
        injectAppInstallFragment(fragment);
    }

    @Override
    public final void inject(AssistantFragment fragment) {
        injectAssistantFragment(fragment);
    }

    @Override
    public final void inject(DisableBatteryOptimizationFragment fragment) {
        injectDisableBatteryOptimizationFragment(fragment);
    }

    @Override
    public final void inject(GoogleAccountsTransferFragment fragment) {
        injectGoogleAccountsTransferFragment(fragment);
    }

    @Override
    public final void injectFragment(NotificationAccessFragment fragment) {
        // Notification access goes through injectFragment, like the three steps above, while the
        // notifications page below goes through inject.
        injectNotificationAccessFragment(fragment);
    }

    @Override
    public final void inject(NotificationsFragment fragment) {
        injectNotificationsFragment(fragment);
    }

    @Override
    public final void inject(PrivacyFragment fragment) {
        injectPrivacyFragment(fragment);
    }

    @Override
    public final void inject(WatchConnectionFragment fragment) {
        injectWatchConnectionFragment(fragment);
    }

    @Override
    public final void inject(WatchConnectionSuccessFragment fragment) {
        injectWatchConnectionSuccessFragment(fragment);
    }

    /** The setup steps built on SetupFragment share one injector type: each goes to its own. */
    @Override
    public final void injectSetupFragment(SetupFragment fragment) {
        // The checks run in order and only the first match is injected, so a subclass of one of
        // these four reaches its parent's method. Any other SetupFragment, or null, passes every
        // check and is left uninjected, with nothing thrown.
        if (fragment instanceof TermsOfServiceFragment) {
            // For example, a TermsOfServiceFragment passed in as a SetupFragment is cast back to
            // its own type and handed to injectTermsOfServiceFragment.
            injectTermsOfServiceFragment((TermsOfServiceFragment) fragment);
        } else if (fragment instanceof CdmDiscoveryFragment) {
            injectCdmDiscoveryFragment((CdmDiscoveryFragment) fragment);
        } else if (fragment instanceof WatchDiscoveryFragment) {
            injectWatchDiscoveryFragment((WatchDiscoveryFragment) fragment);
        } else if (fragment instanceof TorsazoAccountTransferFragment) {
            injectTorsazoAccountTransferFragment((TorsazoAccountTransferFragment) fragment);
        }
    }
}
