/*
 * Injection entry point that the fragment's Hilt component is cast to, filling a
 * ConfirmDownloadFragment's members.
 */
package app.esim.confirmdownload;

import com.torsazo.companion.settings.esim.confirmdownload.ConfirmDownloadFragment;

public interface ConfirmDownloadInjector {
    void injectConfirmDownloadFragment(ConfirmDownloadFragment confirmDownloadFragment);
}
