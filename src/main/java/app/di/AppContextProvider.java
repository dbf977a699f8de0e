package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextProvider implements Factory {
    private final ApplicationContextProvider applicationContextProvider;

    public AppContextProvider(ApplicationContextProvider applicationContextProvider2) {
        this.applicationContextProvider = applicationContextProvider2;
    }

    /**
     * Returns the application context rather than getContext(). The value passes through Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    @Override
    public final Object get() {
        Context context = this.applicationContextProvider.getApplicationContext();
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }
}
