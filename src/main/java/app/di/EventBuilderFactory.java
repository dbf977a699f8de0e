/*
 * Implements zzawv for AppComponent. Each zza() call returns a new EventMembersInjector bound to
 * the component this factory holds.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzawv;
import com.google.android.gms.internal.wear_companion.zzaww;

final class EventBuilderFactory implements zzawv {
    private final AppComponent component;

    @Override
    public final zzaww zza() {
        return new EventMembersInjector(this.component, null);
    }

    EventBuilderFactory(AppComponent appComponent, EventBuilderFactoryMarker marker) {
        this.component = appComponent;
    }

}
