package app.esim.confirmdownload;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ConfirmDownloadViewModelNameProvider implements Provider {
    /**
     * Exposes the same class name through the binding, passed through Preconditions.checkNotNullFromProvides.
     */
    public static String getViewModelClassNameValue() {
        return Preconditions.checkNotNullFromProvides(ConfirmDownloadViewModelName.getViewModelClassName());
    }

    @Override
    public Object get() {
        return getViewModelClassNameValue();
    }
}
