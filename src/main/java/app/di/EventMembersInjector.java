package app.di;

import com.google.android.gms.internal.wear_companion.zzaww;
import com.google.android.gms.internal.wear_companion.zzawz;

final class EventMembersInjector implements zzaww {
    private final AppComponent component;
    private final EventMembersInjector self;

    /**
     * Sets the four zzawz fields from an AppComponent. ServiceMembersInjector sets the same four
     * fields from a WearComponentImpl, so keep the two in step.
     */
    @Override
    public final void zza(Object obj) {
        zzawz GoogleAccountsImpl = (zzawz) obj;
        GoogleAccountsImpl.zza = AppComponent.transferController(this.component);
        GoogleAccountsImpl.zzb = AppComponent.accountsController(this.component);
        GoogleAccountsImpl.zzc = AppComponent.removeAccountsController(this.component);
        GoogleAccountsImpl.zzd = AppComponent.mainDispatcher(this.component);
    }

    EventMembersInjector(AppComponent appComponent, EventMembersInjectorMarker marker) {
        this.self = this;
        this.component = appComponent;
    }

}
