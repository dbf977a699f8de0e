package app.esim.confirmdownload;

import binding.ModuleBinding;

import datastore.PreferencesDataStores;

public final class ConfirmDownloadViewModelNameProvider implements ModuleBinding {
    /**
     * Exposes the same class name through the binding, passed through PreferencesDataStores.wrap.
     */
    public static String getViewModelClassNameValue() {
        return PreferencesDataStores.wrap(ConfirmDownloadViewModelName.getViewModelClassName());
    }
}
