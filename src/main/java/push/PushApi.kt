package push

import api.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/** The vendor's push server: registers this phone's FCM token for the signed-in account. */
interface PushApi {

    @FormUrlEncoded
    @POST("push/token")
    fun uploadToken(@Header("token") token: String, @Field("pushToken") pushToken: String): Call<ApiResponse<Any>>
}
