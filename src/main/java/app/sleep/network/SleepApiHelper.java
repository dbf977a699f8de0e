/*
 * Shared client for the sleep and music service. It builds one Retrofit instance over an OkHttp
 * client that stamps device and app headers, logs bodies only in debuggable builds and checks
 * every response for an expired token. Each request method reads the current token and login sign
 * at call time and returns an RxJava 2 Observable, leaving threading to the caller. Google Pay
 * submissions also keep a retry queue in SleepPrefs: failures are queued, successes removed, and
 * retryGooglePayNotify resubmits whatever is queued.
 */
package app.sleep.network;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.os.ConfigurationCompat;

import com.google.gson.Gson;
import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.android.common.utils.Logger;
import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.companion.sleep.music.bean.AlbumPayInfoBean;
import com.torsazo.companion.sleep.music.bean.SleepAlbum;
import com.torsazo.companion.sleep.music.network.model.GooglePayRequest;

import h5.H5Item;

import header.CommonHeaderInterceptor;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.schedulers.Schedulers;

import session.UserSession;

import api.ApiResponse;
import api.CreateOrderRequest;
import api.PayOrder;
import api.PayResult;
import api.Reflection;
import api.SleepDataRequest;
import api.StatusResponse;

import sleepmodel.SleepRecords;
import sleepmodel.UserMedals;

import sleep.helpers.SleepPrefs;

import sleepservice.SleepService;

public class SleepApiHelper {
    /**
     * Built once in the constructor, so the base URL and headers stay fixed for the singleton's
     * life and later region or profile changes don't reach it.
     */
    private final SleepService api;
    private static SleepApiHelper instance = null;

    private SleepApiHelper() {
        Retrofit build = new Retrofit.Builder().client(createHttpClient()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).baseUrl(UrlConfig.getApiBaseUrl()).build();
        this.api = build.create(SleepService.class);
    }

    private OkHttpClient createHttpClient() {
        String language;
        // Uses the first system locale, not the app's: zh_HK sends language "zh-TW", zh_CN sends
        // "zh", and en_US sends "en" with country "US".
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        if (locale.getLanguage().equalsIgnoreCase("zh") && !locale.getCountry().equalsIgnoreCase("CN")) {
            language = "zh-TW";
        } else {
            language = locale.getLanguage();
        }
        CommonHeaderInterceptor headInterceptor = new CommonHeaderInterceptor.Builder().addHeader("version", "1.0.1").addHeader("oversea", AppSettings.isOversea() ? "1" : "0").addHeader("platform", "2").addHeader("source", UrlConfig.getSourceParam()).addHeader("language", language).addHeader("country", locale.getCountry()).addHeader("sysVersion", "Android " + Build.VERSION.RELEASE).addHeader("vpaVersion", AppSettings.getVersionName()).build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Logging is BODY only when the app is debuggable, otherwise NONE, so release builds log
        // no traffic.
        boolean debuggable = (CommonUtils.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Interceptors run in the order added, so the logger sees the added headers and the expiry
        // check, being innermost, inspects each response before the logger does.
        clientBuilder.addInterceptor(headInterceptor);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.addInterceptor(new TokenExpiryInterceptor());
        clientBuilder.retryOnConnectionFailure(true);
        return clientBuilder.build();
    }

    /**
     * Creates the helper on first call and returns the same instance afterwards, so the Retrofit
     * setup runs once per process.
     */
    public static synchronized SleepApiHelper getInstance() {
        SleepApiHelper sleepApiHelper;
        synchronized (SleepApiHelper.class) {
            if (instance == null) {
                instance = new SleepApiHelper();
            }
            sleepApiHelper = instance;
        }
        return sleepApiHelper;
    }

    public Observable<ApiResponse<PayOrder>> getSleepData(CreateOrderRequest request) {
        // Token and login sign are read per call, so a logout or re-login between calls is picked
        // up without rebuilding the client.
        return this.api.getSleepData(UserSession.getToken(), SleepPrefs.getInstance().getLoginSign(), request);
    }

    public Observable<ApiResponse<Object>> getAlbumDetail(int albumId) {
        return this.api.getAlbumDetail(UserSession.getToken(), SleepPrefs.getInstance().getLoginSign(), albumId);
    }

    public Observable<ApiResponse<Object>> setAlbumFavor(int inFav, int albumId) {
        // inFav 1 sends doUnFavor; any other value, including 0, sends doFavor.
        return this.api.setAlbumFavor(UserSession.getToken(), SleepPrefs.getInstance().getLoginSign(), inFav == 1 ? "doUnFavor" : "doFavor", albumId);
    }

    public Observable<ApiResponse<SleepAlbum>> getAlbumSleepInfo(int albumId) {
        return this.api.getAlbumSleepInfo(UserSession.getToken(), SleepPrefs.getInstance().getLoginSign(), albumId);
    }

    public Observable<ApiResponse<AlbumPayInfoBean>> getAlbumPayInfo(int albumId) {
        return this.api.getAlbumPayInfo(UserSession.getToken(), SleepPrefs.getInstance().getLoginSign(), albumId);
    }

    public Observable<ApiResponse<Reflection>> getPlayInfo() {
        return this.api.getPlayInfo(UserSession.getToken(), SleepPrefs.getInstance().getLoginSign());
    }

    public Observable<ApiResponse<List<H5Item>>> getSleepTags() {
        return this.api.getSleepTags(UserSession.getToken(), SleepPrefs.getInstance().getLoginSign());
    }

    public Observable<ApiResponse<List<SleepAlbum>>> getAlbumList() {
        return this.api.getAlbumList(UserSession.getToken(), SleepPrefs.getInstance().getLoginSign());
    }

    public Observable<ApiResponse<List<SleepAlbum>>> getRecommendAlbums() {
        return this.api.getRecommendAlbums(UserSession.getToken(), SleepPrefs.getInstance().getLoginSign());
    }

    public Observable<ApiResponse<SleepRecords>> getSleepRecords(long startTime, long endTime) {
        return this.api.getSleepRecords(UserSession.getToken(), SleepPrefs.getInstance().getLoginSign(), startTime, endTime);
    }

    // Keeps failed payment notifications queued for a later retry and drops successful ones.
    private static ApiResponse applyGooglePayRecord(GooglePayRequest request, ApiResponse response) throws Exception {
        List<GooglePayRequest> notifyList = SleepPrefs.getInstance().getNotifyList();
        if (response.isSuccess()) {
            // Matching uses GooglePayRequest.equals; a request is never queued twice, and prefs
            // are written only when the list actually changes.
            if (notifyList.contains(request)) {
                notifyList.remove(request);
                SleepPrefs.getInstance().setNotifyList(notifyList);
            }
        } else if (!notifyList.contains(request)) {
            notifyList.add(request);
            SleepPrefs.getInstance().setNotifyList(notifyList);
        }
        return response;
    }

    private static void onRetryResult(ApiResponse response) throws Exception {}

    private static void onRetryError(Throwable error) throws Exception {}

    public Observable<ApiResponse<PayResult>> submitGooglePay(GooglePayRequest request) {
        // The map runs only for responses that arrive; a network error skips it, so that request
        // is neither queued nor removed here.
        return this.api.submitGooglePay(UserSession.getToken(), SleepPrefs.getInstance().getLoginSign(), request).map(response -> applyGooglePayRecord(request, response));
    }

    public Observable<ApiResponse<StatusResponse>> uploadSleepData(SleepDataRequest request) {
        // Sends only the token, without the login sign that the other calls pass.
        return this.api.uploadSleepData(UserSession.getToken(), request);
    }

    @SuppressLint({"CheckResult"})
    public void retryGooglePayNotify() {
        List<GooglePayRequest> notifyList = SleepPrefs.getInstance().getNotifyList();
        Logger.verbose("SleepApiHelper", "retryGooglePayNotify %s", new Gson().toJson(notifyList));
        if (notifyList.isEmpty()) {
            return;
        }
        // Each queued request is resubmitted on the io scheduler without waiting for the others. A
        // success removes it from the stored queue through the map in submitGooglePay, which reads
        // the list from SleepPrefs again, while a failure leaves it for the next retry. The
        // returned Disposables are dropped, hence the CheckResult suppression.
        for (GooglePayRequest request : notifyList) {
            submitGooglePay(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onRetryResult(response), error -> onRetryError(error));
        }
    }

    public Observable<ApiResponse<UserMedals>> getUserMedals() {
        return this.api.getUserMedals(UserSession.getToken(), SleepPrefs.getInstance().getLoginSign());
    }
}
