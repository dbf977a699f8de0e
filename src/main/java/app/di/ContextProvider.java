package app.di;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.zzhkw;
import com.google.android.gms.internal.wear_companion.zzhlb;

/**
 * Provides getContext(), not getApplicationContext(). AppContextProvider supplies the latter, so
 * the two are not interchangeable.
 */
public final class ContextProvider implements zzhkw {
    private final ApplicationContextProvider applicationContextProvider;

    public ContextProvider(ApplicationContextProvider applicationContextProvider2) {
        this.applicationContextProvider = applicationContextProvider2;
    }

    @Override
    public final Object zzb() {
        Context context = this.applicationContextProvider.getContext();
        zzhlb.zzb(context);
        return context;
    }
}
