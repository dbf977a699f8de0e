package sleep.music.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.notifications.ToastUtil;
import app.sleep.network.SleepApiHelper;

import com.torsazo.android.common.utils.Logger;

import com.torsazo.companion.sleep.music.bean.SleepAlbum;

import api.ApiResponse;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads every album through getAlbumList, the list SleepAlbumListFragment shows. A rejected request shows the server message and an
 * error is only logged, so in both cases albumList keeps its last value.
 */
public class AlbumListViewModel extends AndroidViewModel {

    private static final String TAG = "o";
    private final MutableLiveData<List<SleepAlbum>> albumList = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AlbumListViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<SleepAlbum>> getAlbumList() {
        return albumList;
    }

    public void loadAlbumList() {
        disposables.add(SleepApiHelper.getInstance()
                .getAlbumList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleAlbumListResult,
                        AlbumListViewModel::handleAlbumListError
                )
        );
    }

    private void handleAlbumListResult(ApiResponse response) throws Exception {
        if (response.isSuccess()) {
            // The cast is unchecked. A list holding other element types passes here and only fails
            // where an element is read as SleepAlbum.
            getAlbumList().setValue((List<SleepAlbum>) response.getData());
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    private static void handleAlbumListError(Throwable e) throws Exception {
        Logger.e(TAG, e.getMessage());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
