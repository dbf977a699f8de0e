// Stand-in for the Wear OS data layer (see WearableLink): reads, writes and deletes data items on
// the in-memory link and tells listeners about the changes.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataClient {
    public static final int FILTER_LITERAL = 0;
    public static final int FILTER_PREFIX = 1;

    private final WearableLink link = WearableLink.INSTANCE;

    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    /** An asset's bytes behind a file descriptor, as a file the link writes them to. */
    public static final class GetFdForAssetResponse {
        private final ParcelFileDescriptor fd;

        GetFdForAssetResponse(byte[] data) throws IOException {
            // The bytes are copied into a temporary file removed at JVM exit, and the descriptor
            // opens that file, rather than one handed over by the data layer service as in the
            // real client.
            File file = File.createTempFile("asset", null);
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public ParcelFileDescriptor getFdForAsset() {
            return fd;
        }

        public InputStream getInputStream() {
            return new FileInputStream(fd.getFileDescriptor());
        }

        public void release() {
            try {
                fd.close();
            } catch (IOException ignored) {
                // Already closed: nothing is left to release.
            }
        }
    }

    DataClient() {
    }

    /**
     * Each task here is already complete on return, whereas the real client's tasks complete
     * later.
     */
    public Task<DataItem> putDataItem(PutDataRequest request) {
        return Tasks.forResult(link.put(request));
    }

    public Task<DataItemBuffer> getDataItems(Uri uri, int filterType) {
        return Tasks.forResult(new DataItemBuffer(link.find(uri, filterType)));
    }

    public Task<Integer> deleteDataItems(Uri uri, int filterType) {
        return Tasks.forResult(link.delete(uri, filterType));
    }

    public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) {
        try {
            return Tasks.forResult(new GetFdForAssetResponse(asset.getData()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<GetFdForAssetResponse> getFdForAsset(DataItemAsset asset) {
        return getFdForAsset(((WearableLink.DataItemAssetImpl) asset).asset);
    }

    public Task<Void> addListener(OnDataChangedListener listener) {
        link.dataListeners.add(new WearableLink.Registration<>(listener, null, FILTER_LITERAL));
        return Tasks.forResult(null);
    }

    public Task<Void> addListener(OnDataChangedListener listener, Uri uri, int filterType) {
        link.dataListeners.add(new WearableLink.Registration<>(listener, uri, filterType));
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        return Tasks.forResult(link.dataListeners.removeIf(registration -> registration.listener == listener));
    }
}
