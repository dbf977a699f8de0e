/*
 * Factory that supplies the Context from applicationContextProvider.getContext(), where
 * AppContextProvider uses getApplicationContext() instead.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory {
    private final ApplicationContextProvider applicationContextProvider;

    public ContextProvider(ApplicationContextProvider applicationContextProvider2) {
        this.applicationContextProvider = applicationContextProvider2;
    }

    @Override
    public final Object get() {
        Context context = this.applicationContextProvider.getContext();
        // Throws if the provider gave null, so get() never returns null.
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }
}
