/*
 * Holds an album detail screen's state as LiveData and fills it from three SleepApiHelper
 * requests. loadPlayDetail publishes a Reflection into detail, loadAlbumDetail then reads that
 * detail's id to fetch album data into result, and loadPayInfo fetches pay info for the album
 * inside the PlayInfoBean given to setPlayInfo. Every request runs on the io scheduler and
 * delivers on the main thread. A rejected response shows the server message as a toast and an
 * error is only logged, so in both cases the LiveData keeps its value.
 */
package sleep.music.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.notifications.ToastUtil;
import app.sleep.network.SleepApiHelper;

import com.torsazo.android.common.utils.Logger;
import com.torsazo.companion.sleep.music.bean.AlbumPayInfoBean;
import com.torsazo.companion.sleep.music.bean.PlayInfoBean;

import api.ApiResponse;
import api.Reflection;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class AlbumDetailViewModel extends AndroidViewModel {

    private final MutableLiveData<Reflection> detail = new MutableLiveData<>();
    private final MutableLiveData<Object> result = new MutableLiveData<>();
    private final MutableLiveData<AlbumPayInfoBean> payInfo = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    private PlayInfoBean playInfo;

    public AlbumDetailViewModel(Application application) {
        super(application);
    }

    public void loadAlbumDetail() {
        // Falls back to id 0 while detail has no value, so calling this before loadPlayDetail has
        // delivered asks for id 0 rather than the detail's id.
        int reportId = getDetail().getValue() == null ? 0 : getDetail().getValue().getId();
        // The subscription is kept in disposables so onCleared can cancel it. Observing on the
        // main thread is what lets the handlers call setValue, which LiveData only accepts on that
        // thread.
        disposables.add(SleepApiHelper.getInstance()
                .getAlbumDetail(reportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleResult,
                        AlbumDetailViewModel::handleResultError
                )
        );
    }

    private void handleResult(ApiResponse response) throws Exception {
        if (response.isSuccess()) {
            // The data is published uncast, as Object, so observers must know its runtime type.
            getResult().setValue(response.getData());
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    private static void handleResultError(Throwable e) throws Exception {
        Logger.e("SleepingViewModel", e.getMessage());
    }

    public void loadPayInfo() {
        // Requires setPlayInfo to have been called with a PlayInfoBean whose sleep album is
        // present, or this line throws before any request is made.
        disposables.add(SleepApiHelper.getInstance()
                .getAlbumPayInfo(playInfo.getSleepAlbum().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handlePayInfoResult,
                        AlbumDetailViewModel::handlePayInfoError
                )
        );
    }

    private void handlePayInfoResult(ApiResponse response) throws Exception {
        if (response.isSuccess()) {
            getPayInfo().setValue((AlbumPayInfoBean) response.getData());
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    private static void handlePayInfoError(Throwable e) throws Exception {
        Logger.e("SleepingViewModel", e.getMessage());
    }

    public MutableLiveData<AlbumPayInfoBean> getPayInfo() {
        return payInfo;
    }

    public MutableLiveData<Object> getResult() {
        return result;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public MutableLiveData<Reflection> getDetail() {
        return detail;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every pending request so no handler writes to LiveData or shows a toast after
        // the ViewModel is gone.
        disposables.clear();
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public void loadPlayDetail() {
        disposables.add(
                SleepApiHelper.getInstance().getPlayInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::handleDetailResult,
                                AlbumDetailViewModel::handleDetailError
                        )
        );
    }

    private void handleDetailResult(ApiResponse response) throws Exception {
        if (response.isSuccess()) {
            getDetail().setValue((Reflection) response.getData());
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    private static void handleDetailError(Throwable e) throws Exception {
        Logger.e("SleepingViewModel", e.getMessage());
    }
}
