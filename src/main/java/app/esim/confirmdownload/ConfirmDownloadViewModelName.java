/*
 * Returns the fully qualified name of the confirm-download ViewModel class as a constant string.
 */
package app.esim.confirmdownload;

public final class ConfirmDownloadViewModelName {
    public static String getViewModelClassName() {
        return "com.torsazo.companion.settings.esim.confirmdownload.ConfirmDownloadViewModel";
    }
}
