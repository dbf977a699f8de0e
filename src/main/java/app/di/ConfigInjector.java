/*
 * Fills a LockScreenModelImpl's main dispatcher, setting manager and lock screen manager from
 * AppComponent when accept is called. The first two come straight from component getters and
 * providers. The lock screen manager is built fresh on each call from four component values.
 */
package app.di;

import app.settings.SettingManager;

import com.google.android.gms.internal.wear_companion.LockScreenManagerImpl;
import com.google.android.gms.internal.wear_companion.LockScreenModelImpl;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.zzedo;

final class ConfigInjector implements zzedo {
    private final ConfigInjector self = this;
    private final AppComponent appComponent;

    ConfigInjector(AppComponent appComponent2, Marker7 marker7) {
        this.appComponent = appComponent2;
    }

    /** obj must be a LockScreenModelImpl. */
    @Override
    public final void accept(Object obj) {
        // Any argument that is not a LockScreenModelImpl throws ClassCastException before any
        // field is written.
        LockScreenModelImpl lockScreenModelImpl = (LockScreenModelImpl) obj;
        lockScreenModelImpl.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(this.appComponent);
        lockScreenModelImpl.settingManager = (SettingManager) AppComponent.getSettingManagerProvider(this.appComponent).get();
        // The constructor arguments run in this order: message receiver, message sender, main
        // dispatcher, data client reader. Each provider is asked again here rather than reused.
        lockScreenModelImpl.lockScreenManager = new LockScreenManagerImpl(
                AppComponent.messageClientReceiverProvider(this.appComponent).get(),
                (MessageSender) AppComponent.getMessageSenderProvider(this.appComponent).get(),
                AppComponent.getMainCoroutineDispatcher(this.appComponent),
                AppComponent.getDataClientReader(this.appComponent).get());
    }
}
