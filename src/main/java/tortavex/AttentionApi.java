/*
 * Declares Retrofit endpoints for care relationships and data sharing settings. Each method
 * returns an RxJava Observable that sends its request when subscribed. Every method sends the
 * session_id query parameter and the same static sign_appkey header. The POST methods also carry
 * their arguments in the query string rather than in a body.
 */
package tortavex;

import io.reactivex.Observable;

import caremodel.CheckCareResponse;
import caremodel.CareResponse;
import caremodel.DataShareSettingResponse;

import com.torsazo.ticcare.common.model.bean.CareMeResponse;
import com.torsazo.ticcare.common.model.bean.ICareResponse;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AttentionApi {
    @GET("/attention/i_care")
    @Headers("sign_appkey: sign_appkey")
    Observable<ICareResponse> getICare(@Query("session_id") String sessionId);

    @GET("/attention/care_me")
    @Headers("sign_appkey: sign_appkey")
    Observable<CareMeResponse> getCareMe(@Query("session_id") String sessionId);

    @GET("/attention/check_care")
    @Headers("sign_appkey: sign_appkey")
    Observable<CheckCareResponse> checkCare(@Query("session_id") String sessionId, @Query("care_wwid") String careWwid);

    /**
     * Each entry of params is added as a further query parameter, and Retrofit rejects null keys
     * or values in a QueryMap.
     */
    @POST("/attention")
    @Headers("sign_appkey: sign_appkey")
    Observable<CareResponse> follow(@Query("session_id") String sessionId, @QueryMap HashMap<String, String> params);

    @POST("/attention/care")
    @Headers("sign_appkey: sign_appkey")
    Observable<CareResponse> care(@Query("session_id") String sessionId, @QueryMap HashMap<String, String> params);

    @POST("/attention/uncare")
    @Headers("sign_appkey: sign_appkey")
    Observable<CareResponse> unCare(@Query("session_id") String sessionId, @Query("care_wwid") String careWwid, @Query("care_device_id") String careDeviceId);

    @POST("/attention/care_me/delete")
    @Headers("sign_appkey: sign_appkey")
    Observable<CareResponse> deleteCareMe(@Query("session_id") String sessionId, @Query("care_me_wwid") String careMeWwid);

    /**
     * status is sent as the text true or false. The GET below reads from this same path.
     */
    @POST("/data_share/setting")
    @Headers("sign_appkey: sign_appkey")
    Observable<CareResponse> setDataShareSetting(@Query("session_id") String sessionId, @Query("share_type") String shareType, @Query("status") boolean status);

    @GET("/data_share/setting")
    @Headers("sign_appkey: sign_appkey")
    Observable<DataShareSettingResponse> getDataShareSetting(@Query("session_id") String sessionId);
}
