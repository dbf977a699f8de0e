package tortavex;

import io.reactivex.k_2;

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

/**
 * Retrofit endpoints. Every argument travels as a URL query parameter, including on the POST
 * calls, which declare no body. Each call sends the fixed sign_appkey header.
 */
public interface AttentionApi {
    @GET("/attention/i_care")
    @Headers("sign_appkey: sign_appkey")
    k_2<ICareResponse> getICare(@Query("session_id") String sessionId);

    @GET("/attention/care_me")
    @Headers("sign_appkey: sign_appkey")
    k_2<CareMeResponse> getCareMe(@Query("session_id") String sessionId);

    @GET("/attention/check_care")
    @Headers("sign_appkey: sign_appkey")
    k_2<CheckCareResponse> checkCare(@Query("session_id") String sessionId, @Query("care_wwid") String careWwid);

    @POST("/attention")
    @Headers("sign_appkey: sign_appkey")
    k_2<CareResponse> follow(@Query("session_id") String sessionId, @QueryMap HashMap<String, String> params);

    @POST("/attention/care")
    @Headers("sign_appkey: sign_appkey")
    k_2<CareResponse> care(@Query("session_id") String sessionId, @QueryMap HashMap<String, String> params);

    @POST("/attention/uncare")
    @Headers("sign_appkey: sign_appkey")
    k_2<CareResponse> unCare(@Query("session_id") String sessionId, @Query("care_wwid") String careWwid, @Query("care_device_id") String careDeviceId);

    @POST("/attention/care_me/delete")
    @Headers("sign_appkey: sign_appkey")
    k_2<CareResponse> deleteCareMe(@Query("session_id") String sessionId, @Query("care_me_wwid") String careMeWwid);

    @POST("/data_share/setting")
    @Headers("sign_appkey: sign_appkey")
    k_2<CareResponse> setDataShareSetting(@Query("session_id") String sessionId, @Query("share_type") String shareType, @Query("status") boolean status);

    @GET("/data_share/setting")
    @Headers("sign_appkey: sign_appkey")
    k_2<DataShareSettingResponse> getDataShareSetting(@Query("session_id") String sessionId);
}
