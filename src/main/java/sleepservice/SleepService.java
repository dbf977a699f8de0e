/*
 * Declares the sleep server's HTTP calls for Retrofit, which builds the implementation and maps
 * each method to one path under the base URL it was given. Each call returns an RxJava Observable
 * that sends its request only when subscribed and emits the server's ApiResponse wrapper, whose
 * payload type varies per call. Album calls pass the album id as a query parameter, while the
 * order, purchase and upload calls send a body converted by the Retrofit instance's converter.
 */
package sleepservice;

import com.torsazo.companion.sleep.music.bean.AlbumPayInfoBean;
import com.torsazo.companion.sleep.music.bean.SleepAlbum;
import com.torsazo.companion.sleep.music.network.model.GooglePayRequest;

import java.util.List;

import api.ApiResponse;
import api.CreateOrderRequest;
import api.PayOrder;
import api.PayResult;
import api.Reflection;
import api.SleepDataRequest;
import api.StatusResponse;
import h5.H5Item;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import sleepmodel.SleepRecords;
import sleepmodel.UserMedals;

/**
 * The sleep server: albums and their music, favourites, orders and purchases. Every call carries
 * the session token and (except the status) the sleep sign-in sign as headers.
 */
public interface SleepService {

    /**
     * Creates an order: posts the CreateOrderRequest to order/create and yields the server's
     * PayOrder.
     */
    @POST("order/create")
    Observable<ApiResponse<PayOrder>> getSleepData(@Header("token") String token, @Header("sign") String sign, @Body CreateOrderRequest request);

    @GET("album/detail")
    Observable<ApiResponse<Object>> getAlbumDetail(@Header("token") String token, @Header("sign") String sign, @Query("albumId") int albumId);

    /**
     * The action travels as a query parameter even on this POST; the server decides which values
     * it accepts.
     */
    @POST("album/favor")
    Observable<ApiResponse<Object>> setAlbumFavor(@Header("token") String token, @Header("sign") String sign, @Query("action") String action, @Query("albumId") int albumId);

    @GET("album/info")
    Observable<ApiResponse<SleepAlbum>> getAlbumSleepInfo(@Header("token") String token, @Header("sign") String sign, @Query("albumId") int albumId);

    @GET("album/payInfo")
    Observable<ApiResponse<AlbumPayInfoBean>> getAlbumPayInfo(@Header("token") String token, @Header("sign") String sign, @Query("albumId") int albumId);

    @GET("play/info")
    Observable<ApiResponse<Reflection>> getPlayInfo(@Header("token") String token, @Header("sign") String sign);

    @GET("tag/list")
    Observable<ApiResponse<List<H5Item>>> getSleepTags(@Header("token") String token, @Header("sign") String sign);

    @GET("album/list")
    Observable<ApiResponse<List<SleepAlbum>>> getAlbumList(@Header("token") String token, @Header("sign") String sign);

    @GET("album/recommend")
    Observable<ApiResponse<List<SleepAlbum>>> getRecommendAlbums(@Header("token") String token, @Header("sign") String sign);

    /**
     * Both range bounds go out unchanged as query parameters, so their unit must match the one the
     * server expects.
     */
    @GET("sleep/records")
    Observable<ApiResponse<SleepRecords>> getSleepRecords(@Header("token") String token, @Header("sign") String sign, @Query("startTime") long startTime, @Query("endTime") long endTime);

    @POST("order/googlePay")
    Observable<ApiResponse<PayResult>> submitGooglePay(@Header("token") String token, @Header("sign") String sign, @Body GooglePayRequest request);

    /**
     * Sends only the token header; the SleepDataRequest body is posted to vip/status, and a
     * StatusResponse comes back.
     */
    @POST("vip/status")
    Observable<ApiResponse<StatusResponse>> uploadSleepData(@Header("token") String token, @Body SleepDataRequest request);

    @GET("medal/list")
    Observable<ApiResponse<UserMedals>> getUserMedals(@Header("token") String token, @Header("sign") String sign);
}
