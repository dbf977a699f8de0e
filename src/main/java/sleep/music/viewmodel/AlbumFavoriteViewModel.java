/*
 * Tracks one album's favourite flag. The caller puts a SleepAlbum into album, queryFavorite
 * refreshes it from the server, and toggleFavorite asks the server to change the flag and flips it
 * locally only after a successful reply. Both requests return at once when album holds no value.
 * Replies arrive on the main thread; rejections show the server message and errors are only
 * logged.
 */
package sleep.music.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.notifications.ToastUtil;
import app.sleep.network.SleepApiHelper;

import com.torsazo.android.common.utils.Logger;
import com.torsazo.companion.sleep.music.bean.SleepAlbum;

import api.ApiResponse;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class AlbumFavoriteViewModel extends AndroidViewModel {

    private static final String TAG = "l";

    private final MutableLiveData<Integer> favoriteStatus = new MutableLiveData<>();
    private final MutableLiveData<SleepAlbum> album = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AlbumFavoriteViewModel(Application application) {
        super(application);
    }

    public void toggleFavorite() {
        SleepAlbum album = getAlbum().getValue();
        if (album == null) return;
        // Sends the flag as it stands before the flip, with the album id. The reply handler
        // captures this album object, so if queryFavorite replaces album's value meanwhile, the
        // flip lands on the old object.
        disposables.add(SleepApiHelper.getInstance()
                .setAlbumFavor(album.getFavored(), album.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleToggleResult(album, response),
                        AlbumFavoriteViewModel::handleToggleError
                )
        );
    }

    private void handleToggleResult(SleepAlbum album, ApiResponse response) throws Exception {
        if (response.isSuccess()) {
            // Any value other than 1 counts as not favoured: 1 becomes 0, while 0, or 2, becomes
            // 1.
            if (album.getFavored() == 1) {
                album.setFavored(0);
            } else {
                album.setFavored(1);
            }
            // The album is changed in place and never set again, so album observers are not
            // notified; the new flag reaches them only through favoriteStatus.
            getFavoriteStatus().setValue(album.getFavored());
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    private static void handleToggleError(Throwable e) throws Exception {
        Logger.e(TAG, e.getMessage());
    }

    public MutableLiveData<Integer> getFavoriteStatus() {
        return favoriteStatus;
    }

    public MutableLiveData<SleepAlbum> getAlbum() {
        return album;
    }

    public void queryFavorite(){
        SleepAlbum album = getAlbum().getValue();
        if (album == null) return;
        disposables.add(SleepApiHelper.getInstance()
                .getAlbumSleepInfo(album.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleAlbumResult,
                        AlbumFavoriteViewModel::handleAlbumError
                )
        );
    }

    private void handleAlbumResult(ApiResponse response) throws Exception {
        if (response.isSuccess()) {
            // Replaces the held album with the server's object instead of updating the one already
            // held.
            getAlbum().setValue((SleepAlbum) response.getData());
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    private static void handleAlbumError(Throwable e) throws Exception {
        Logger.e(TAG, e.getMessage());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
