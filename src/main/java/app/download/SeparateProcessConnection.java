/*
 * Binds to the download service in a separate process through the base connection class. It turns
 * the binder into IDownloadService, registers one MessageCallback and unregisters it when asked.
 * Snapshots the remote side sends arrive through that callback and are handed on to
 * MessageDispatcher.
 */
package app.download;

import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.services.FileDownloadService;

import downloadipc.IDownloadCallback;
import downloadipc.IDownloadService;
import ipcbase.BaseServiceConnection;
import messaging.MessageDispatcher;

class SeparateProcessConnection extends BaseServiceConnection<SeparateProcessConnection.MessageCallback,
        IDownloadService> {

    SeparateProcessConnection() {
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    protected IDownloadService asInterface(IBinder service) {
        return IDownloadService.Stub.asInterface(service);
    }

    @Override
    protected MessageCallback createCallback() {
        return new MessageCallback();
    }

    @Override
    protected void registerCallback(IDownloadService manager, MessageCallback callback) throws RemoteException {
        manager.registerCallback(callback);
    }

    @Override
    protected void unregisterCallback(IDownloadService manager, MessageCallback callback) throws RemoteException {
        manager.unregisterCallback(callback);
    }

    protected static class MessageCallback extends IDownloadCallback.Stub {
        @Override
        public void callback(MessageSnapshot message) throws RemoteException {
            // Calls from the other process run on a binder thread, so dispatch receives messages
            // off the main thread.
            MessageDispatcher.getInstance().dispatch(message);
        }
    }
}
