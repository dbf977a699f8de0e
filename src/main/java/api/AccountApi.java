package api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The vendor's account server, whose base URL the setting "account.api.url" gives: the account's
 * PII info and consent, its profile and its device list. Its callers give only what is sent; the
 * paths and field names are this interface's own.
 */
public interface AccountApi {

    static AccountApi create() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("account.api.url", "http://localhost/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(AccountApi.class);
    }

    @FormUrlEncoded
    @POST("pii/info")
    Observable<ApiResponse<Object>> submitPiiInfo(@Header("token") String token, @Field("piiInfo") String piiInfo);

    @FormUrlEncoded
    @POST("pii/permission")
    Observable<ApiResponse<Object>> modifyPiiPermission(@Header("token") String token, @Field("accountId") String accountId, @Field("permission") boolean permission);

    @FormUrlEncoded
    @POST("user/profile")
    Observable<ApiResponse<Object>> updateCountry(@Header("token") String token, @Field("country") String country);

    @FormUrlEncoded
    @POST("user/device")
    Observable<ApiResponse<Object>> addDevice(@Header("token") String token, @Field("id") String id, @Field("name") String name);
}
