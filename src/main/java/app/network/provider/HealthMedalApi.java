/*
 * Retrofit interface for the medal endpoints, returning RxJava 1 Observables of the response
 * entities. Every call sends the fixed sign_appkey header and the caller's session id as a query
 * parameter.
 */
package app.network.provider;

import com.torsazo.companion.health.entity.CurrentMedalStrength;
import com.torsazo.companion.health.entity.MedalList;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface HealthMedalApi {
    @GET("/user/vpa/medal/curr_high_strength")
    @Headers({"sign_appkey: sign_appkey"})
    rx.Observable<CurrentMedalStrength> getCurrentMedalStrength(@Query("sessionId") String sessionId);

    @GET("/user/vpa/medals")
    @Headers({"sign_appkey: sign_appkey"})
    rx.Observable<MedalList> getMedals(@Query("sessionId") String sessionId, @Query("startMonth") String startMonth, @Query("endMonth") String endMonth);
}
