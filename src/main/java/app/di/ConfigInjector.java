package app.di;

import app.settings.SettingManager;

import com.google.android.gms.internal.wear_companion.zzedo;
import com.google.android.gms.internal.wear_companion.zzedw;

final class ConfigInjector implements zzedo {
    private final ConfigInjector self = this;
    private final AppComponent appComponent;

    ConfigInjector(AppComponent appComponent2, Marker7 marker7) {
        this.appComponent = appComponent2;
    }

    /**
     * obj must be a zzedw. zza takes getDispatcher and zzb takes the main coroutine dispatcher;
     * these are distinct getters and must not be swapped.
     */
    @Override
    public final void zza(Object obj) {
        zzedw zzedw = (zzedw) obj;
        zzedw.zza = AppComponent.getDispatcher(this.appComponent);
        zzedw.zzb = AppComponent.getMainCoroutineDispatcher(this.appComponent);
        // The settings provider result must be a SettingManager, or the cast throws.
        zzedw.zzc = (SettingManager) AppComponent.getSettingManagerProvider(this.appComponent).get();
    }
}
