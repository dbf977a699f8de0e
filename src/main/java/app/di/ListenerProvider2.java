package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ListenerProvider2 implements zzhlc {
    final AppComponent component;

    /**
     * Each call builds a new FteProviderFactory tied to the same AppComponent instance.
     */
    @Override
    public final Object zzb() {
        return new FteProviderFactory(AppComponent.instance(this.component), null);
    }

    ListenerProvider2(AppComponent appComponent) {
        this.component = appComponent;
    }

}
