/*
 * Singleton that chooses once, on first use, whether downloads talk to a service inside this
 * process or in a separate process, following DownloadProperties.runInMainProcess.
 */
package app.download;

import androidx.annotation.Nullable;

import downloadconfig.DownloadProperties;

public class DownloadServiceManager implements DownloadConnection {

    private final DownloadConnection service;

    /**
     * Returns the in-process connection cast to the shared-connection interface, or null when the
     * separate-process mode was chosen.
     */
    public static @Nullable com.liulishuo.filedownloader.services.FDServiceSharedHandler.FileDownloadServiceSharedConnection getMainProcessService() {
        if (getInstance().service instanceof MainProcessConnection) {
            return (com.liulishuo.filedownloader.services.FDServiceSharedHandler.FileDownloadServiceSharedConnection)
                    getInstance().service;
        }
        return null;
    }

    public static DownloadServiceManager getInstance() {
        return InstanceHolder.instance;
    }

    private DownloadServiceManager() {
        service = DownloadProperties.getInstance().runInMainProcess
                ? new MainProcessConnection() : new SeparateProcessConnection();
    }

    private static final class InstanceHolder {
        private static final DownloadServiceManager instance = new DownloadServiceManager();
    }
}
