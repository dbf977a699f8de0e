/*
 * Backs the sleep home screen: each load method fires one SleepApiHelper request on the io
 * scheduler and publishes its reply into a LiveData on the main thread. loadAlbumAction fetches
 * one album and routes it by action string, loadRecommendAlbums and loadCategory fill two album
 * lists, loadSubscription publishes a status string, and loadAlbumPayInfo fills payInfo. Rejected
 * replies show the server message as a toast. Errors are logged, and only the subscription path
 * also resets its LiveData to null. playInfo is a plain field the caller sets and reads back.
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
import com.torsazo.companion.sleep.music.bean.SleepAlbum;

import api.ApiResponse;
import api.SleepDataRequest;
import api.StatusResponse;

import res.Strings;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class SleepHomeViewModel extends AndroidViewModel {

    private static final String TAG = "z";

    private final MutableLiveData<String> statusText = new MutableLiveData<>();
    private final MutableLiveData<List<SleepAlbum>> recommendAlbums = new MutableLiveData<>();
    private final MutableLiveData<List<SleepAlbum>> historyAlbums = new MutableLiveData<>();
    /**
     * playingAlbum and jumpAlbum are both fed by loadAlbumAction, and the action string passed
     * with the request picks which one gets the album.
     */
    private final MutableLiveData<SleepAlbum> playingAlbum = new MutableLiveData<>();
    private final MutableLiveData<SleepAlbum> jumpAlbum = new MutableLiveData<>();
    private final MutableLiveData<Boolean> authState = new MutableLiveData<>();
    private final MutableLiveData<AlbumPayInfoBean> payInfo = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Not tied to any request: only setPlayInfo and the pay-info error handler write it.
     */
    private PlayInfoBean playInfo;

    public SleepHomeViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<String> getStatusText() {
        return statusText;
    }

    public MutableLiveData<List<SleepAlbum>> getRecommendAlbums() {
        return recommendAlbums;
    }

    public MutableLiveData<SleepAlbum> getPlayingAlbum() {
        return playingAlbum;
    }

    public MutableLiveData<SleepAlbum> getJumpAlbum() {
        return jumpAlbum;
    }

    public MutableLiveData<Boolean> getAuthState() {
        return authState;
    }

    public MutableLiveData<List<SleepAlbum>> getHistoryAlbums() {
        return historyAlbums;
    }

    /**
     * The action is carried into the reply handler and must not be null, since it is compared with
     * equals there.
     */
    public void loadAlbumAction(int id, String action) {
        disposables.add(SleepApiHelper.getInstance()
                .getAlbumSleepInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleActionResult(action, response),
                        SleepHomeViewModel::handleActionError
                )
        );
    }

    private void handleActionResult(String action, ApiResponse response) throws Exception {
        if (response.isSuccess()) {
            // Only "action_play" and "action_jump" publish anything; a successful reply with any
            // other action is dropped with no toast or log.
            if (action.equals("action_play")) {
                getPlayingAlbum().setValue((SleepAlbum) response.getData());
            } else if (action.equals("action_jump")) {
                getJumpAlbum().setValue((SleepAlbum) response.getData());
            }
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    private static void handleActionError(Throwable e) throws Exception {
        Logger.e(TAG, e.getMessage());
    }

    public void loadRecommendAlbums() {
        disposables.add(SleepApiHelper.getInstance()
                .getAlbumList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleRecommendResult,
                        SleepHomeViewModel::handleRecommendError
                )
        );
    }

    private void handleRecommendResult(ApiResponse response) throws Exception {
        if (response.isSuccess()) {
            // The cast is unchecked: a list with other element types is stored as it is and fails
            // only where an element is read as SleepAlbum.
            getRecommendAlbums().setValue((List<SleepAlbum>) response.getData());
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    private static void handleRecommendError(Throwable e) throws Exception {
        Logger.e(TAG, e.getMessage());
    }

    public void loadCategory() {
        disposables.add(SleepApiHelper.getInstance()
                .getRecommendAlbums()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleCategoryResult,
                        SleepHomeViewModel::handleCategoryError
                )
        );
    }

    private void handleCategoryResult(ApiResponse response) throws Exception {
        if (response.isSuccess()) {
            // The getRecommendAlbums reply fills historyAlbums, while recommendAlbums is filled
            // from getAlbumList in loadRecommendAlbums.
            getHistoryAlbums().setValue((List<SleepAlbum>) response.getData());
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    private static void handleCategoryError(Throwable e) throws Exception {
        Logger.e(TAG, e.getMessage());
    }

    public void loadSubscription() {
        disposables.add(SleepApiHelper.getInstance()
                .uploadSleepData(SleepDataRequest.create())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleSubscriptionResult,
                        this::handleSubscriptionError
                )
        );
    }

    private void handleSubscriptionResult(ApiResponse response) throws Exception {
        if (!response.isSuccess() || response.getData() == null) {
            // Codes "403" and "306" show the access_denied string and other failures show the
            // server message. A success without data is also treated as a failure, and all of
            // these post null.
            if ("403".equals(response.getCode()) || "306".equals(response.getCode())) {
                ToastUtil.show(getApplication().getString(Strings.access_denied));
            } else {
                ToastUtil.show(response.getMessage());
            }
            getStatusText().setValue(null);
            return;
        }
        // The data must be a StatusResponse; only its status string is kept.
        getStatusText().setValue(((StatusResponse) response.getData()).getStatus());
    }

    private void handleSubscriptionError(Throwable e) throws Exception {
        // Unlike the other error handlers here, this one also shows a fixed request_failed toast
        // and clears statusText.
        ToastUtil.show(Strings.request_failed);
        Logger.e(TAG, e.getMessage());
        getStatusText().setValue(null);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every pending request so no handler posts to LiveData or shows a toast after
        // the ViewModel is cleared.
        disposables.clear();
    }

    /**
     * 获取播放详情
     *
     * @return 播放详情
     */
    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public void loadAlbumPayInfo(int id) {
        disposables.add(SleepApiHelper.getInstance()
                .getAlbumPayInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handlePayInfoResult,
                        this::handlePayInfoError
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

    private void handlePayInfoError(Throwable e) throws Exception {
        // An error clears the playInfo field and leaves payInfo holding its last value.
        setPlayInfo(null);
        Logger.e(TAG, e.getMessage());
    }

    public MutableLiveData<AlbumPayInfoBean> getPayInfo() {
        return payInfo;
    }
}
