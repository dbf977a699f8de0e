package app.di;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.zzhkw;
import com.google.android.gms.internal.wear_companion.zzhlb;

public final class AppContextProvider implements zzhkw {
    private final ApplicationContextProvider applicationContextProvider;

    public AppContextProvider(ApplicationContextProvider applicationContextProvider2) {
        this.applicationContextProvider = applicationContextProvider2;
    }

    /**
     * Returns the application context rather than getContext(). The value passes through zzhlb.zzb
     * before it is returned.
     */
    @Override
    public final Object zzb() {
        Context context = this.applicationContextProvider.getApplicationContext();
        zzhlb.zzb(context);
        return context;
    }
}
