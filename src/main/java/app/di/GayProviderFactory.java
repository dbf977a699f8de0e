/*
 * zzgay factory whose zza returns a new LicenseDataItemFetcherInjector bound to the AppComponent
 * on each call, passing null for its module argument.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzgay;
import com.google.android.gms.internal.wear_companion.zzgaz;

final class GayProviderFactory implements zzgay {

    private final AppComponent component;

    GayProviderFactory(AppComponent appComponent, EmptyModuleQ3 emptyModuleQ3) {

        this.component = appComponent;
    }

    @Override
    public final zzgaz zza() {
        return new LicenseDataItemFetcherInjector(component,null);
    }
}
