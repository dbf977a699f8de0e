/*
 * Contract to check whether a download model is stored and to look up an id by url and path.
 */
package app.download;

import com.liulishuo.filedownloader.model.FileDownloadModel;

public interface DownloadRecordStore {

    boolean contains(FileDownloadModel model);

    int findId(String url, int path);
}
