package ei

import di.DeviceResponse
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/** The vendor's device server: what it keeps for the account's watch model (its face recommendations). */
interface NetworkApi {

    @GET("device/info")
    fun fetchDeviceInfo(
        @Query("accountId") accountId: String,
        @Query("wwid") wwid: String,
        @Query("model") model: String
    ): Observable<DeviceResponse>
}
