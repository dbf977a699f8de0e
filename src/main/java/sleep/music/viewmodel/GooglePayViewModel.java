/*
 * Drives a purchase. createOrder asks the server for a PayOrder, submitGooglePay sends the
 * purchase token with the order id and product id, and loadPayInfo uploads sleep data and
 * publishes the returned status string. Each call runs on the io scheduler and reports on the main
 * thread through its own LiveData. payOrder and toastMessage receive null when their request
 * fails. selectedIndex, orderNo and amount are plain fields the caller sets and reads back, and
 * they live as long as the ViewModel.
 */
package sleep.music.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.notifications.ToastUtil;
import app.sleep.network.SleepApiHelper;

import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.android.common.utils.Logger;
import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.companion.sleep.music.network.model.GooglePayRequest;

import api.ApiResponse;
import api.CreateOrderRequest;
import api.PayOrder;
import api.PayResult;
import api.SleepDataRequest;
import api.StatusResponse;

import res.Strings;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class GooglePayViewModel extends AndroidViewModel {
    private static final String TAG = "g";

    private final MutableLiveData<String> toastMessage = new MutableLiveData<>();
    private final MutableLiveData<PayOrder> payOrder = new MutableLiveData<>();
    private final MutableLiveData<PayResult> payResult = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Selection and order state the screen stores here; no request in this class reads them.
     */
    private int selectedIndex;
    private String orderNo;
    private double amount;

    public GooglePayViewModel(Application application) {
        super(application);
    }

    /**
     * 创建订单
     */
    public void createOrder(int payType, int albumId, int releaseId) {
        CreateOrderRequest request = new CreateOrderRequest();
        // Region is 1 when AppSettings reports an overseas install and 0 otherwise; platform is
        // always 2.
        request.setRegion(AppSettings.isOversea() ? 1 : 0);
        request.setPlatform(2);
        request.setPayType(payType);
        // Only payType 1 and 2 carry an id: createOrder(2, 5, 9) sends musicId 9 and drops albumId
        // 5, and any other payType sends neither id.
        if (payType == 1) {
            request.setAlbumId(albumId);
        } else if (payType == 2) {
            request.setMusicId(releaseId);
        }
        disposables.add(SleepApiHelper.getInstance()
                .getSleepData(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleOrder,
                        this::handleOrderError
                )
        );
    }

    private void handleOrder(ApiResponse response) throws Exception {
        if (response.isSuccess()) {
            getPayOrder().setValue((PayOrder) response.getData());
        } else {
            // Posting null on rejection, and on error below, lets observers react to a failed
            // order instead of keeping the previous PayOrder.
            getPayOrder().setValue(null);
            ToastUtil.show(response.getMessage());
        }
    }

    private void handleOrderError(Throwable e) throws Exception {
        getPayOrder().setValue(null);
        Logger.e(TAG, e.getMessage());
    }

    public MutableLiveData<PayResult> getPayResult() {
        return payResult;
    }

    public MutableLiveData<String> getToastMessage() {
        return toastMessage;
    }

    public double getAmount() {
        return amount;
    }

    public MutableLiveData<PayOrder> getPayOrder() {
        return payOrder;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void submitGooglePay(String orderId, String token, String productId) {
        GooglePayRequest request = new GooglePayRequest();
        request.setOrderId(orderId);
        request.setGoogleProductId(productId);
        // The package name comes from the shared context in CommonUtils, not from this ViewModel's
        // Application.
        request.setPackageName(CommonUtils.getContext().getPackageName());
        request.setPurchaseToken(token);
        disposables.add(SleepApiHelper.getInstance()
                .submitGooglePay(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleGooglePayResult,
                        this::handleGooglePayError
                )
        );
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    public void loadPayInfo() {
        disposables.add(SleepApiHelper.getInstance().uploadSleepData(SleepDataRequest.create())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handlePayInfo,
                        this::handlePayInfoError
                )
        );
    }

    private void handleGooglePayResult(ApiResponse response) throws Exception {
        if (response.isSuccess()) {
            // A rejected reply only shows a toast and leaves payResult as it was; only the error
            // path below posts null.
            getPayResult().setValue((PayResult) response.getData());
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    private void handleGooglePayError(Throwable throwable) throws Exception {
        getPayResult().setValue(null);
        Logger.e(TAG, throwable.getMessage());
        // An error both logs and toasts the throwable's message, unlike the order and status
        // errors, which only log.
        ToastUtil.show(throwable.getMessage());
    }

    private void handlePayInfo(ApiResponse response) throws Exception {
        if (!response.isSuccess() || response.getData() == null) {
            // Codes "403" and "306" swap the server message for the access_denied string. A
            // success without data also takes this branch, and every failure posts null, so the
            // status observer hears back then too.
            if ("403".equals(response.getCode()) || "306".equals(response.getCode())) {
                ToastUtil.show(getApplication().getString(Strings.access_denied));
            } else {
                ToastUtil.show(response.getMessage());
            }
            getToastMessage().setValue(null);
            return;
        }
        getToastMessage().setValue(((StatusResponse) response.getData()).getStatus());
    }

    private void handlePayInfoError(Throwable e) throws Exception {
        Logger.e(TAG, e.getMessage());
        getToastMessage().setValue(null);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
