/*
 * Declares the POST call that sends an AddVipRequest with the access token in a token header; the
 * reply comes back as an Observable.
 */
package ixtetix

import com.torsazo.companion.aw.sleep.AddVipRequest
import com.torsazo.companion.aw.sleep.AddVipResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import rx.Observable

interface VipApi {
    @POST("/deviceCode/addVip")
    fun addVip(@Header("token") access_token: String, @Body request: AddVipRequest): Observable<AddVipResponse>
}
