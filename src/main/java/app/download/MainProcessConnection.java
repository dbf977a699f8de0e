/*
 * Connection to the download service running in the app's own process. onConnected stores the
 * handler, runs queued tasks and publishes a connected event on DownloadEventBus; onDisconnected
 * drops the handler and publishes a disconnected event.
 */
package app.download;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.ArrayList;
import java.util.List;

class MainProcessConnection implements DownloadConnection,
        com.liulishuo.filedownloader.services.FDServiceSharedHandler.FileDownloadServiceSharedConnection {

    private static final Class<?> serviceClass = FileDownloadService.SharedMainProcessService.class;
    private final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    private com.liulishuo.filedownloader.services.FDServiceSharedHandler service;

    @Override
    public void onConnected(com.liulishuo.filedownloader.services.FDServiceSharedHandler service1) {
        // Set before the queued tasks run, so those tasks see the live handler.
        service = service1;

        // The queue is copied and cleared before the loop, so a task that enqueues more work while
        // running does not modify the list being iterated.
        List<Runnable> tasks = (List<Runnable>) pendingTasks.clone();
        pendingTasks.clear();
        for (Runnable runnable : tasks) {
            runnable.run();
        }

        // broadcast connected.
        DownloadEventBus.getInstance().publish(new DownloadServiceConnectChangedEvent(
                DownloadServiceConnectChangedEvent.ConnectStatus.connected, serviceClass));
    }

    @Override
    public void onDisconnected() {
        service = null;
        // broadcast disconnected.
        DownloadEventBus.getInstance().publish(new DownloadServiceConnectChangedEvent(
                DownloadServiceConnectChangedEvent.ConnectStatus.disconnected, serviceClass));
    }
}
