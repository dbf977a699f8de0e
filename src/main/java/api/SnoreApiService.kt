/*
 * Declares two Retrofit calls that return RxJava Observables, each sending the caller's token in
 * the "token" header. One posts a SaveSnoreRequest body, and the other uploads one file with its
 * form fields.
 */
package api

import com.torsazo.companion.sleep.music.network.model.SaveSnoreRequest
import io.reactivex.Observable
import model.SaveSnoreResponse
import model.UploadSnoreResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The snore server: sleeps with their snores, and the snore recordings. */
interface SnoreApiService {

    @POST("snore/save")
    fun saveSnore(@Header("token") token: String?, @Body request: SaveSnoreRequest): Observable<SaveSnoreResponse>

    @Multipart
    @POST("snore/upload")
    fun uploadSnore(
        @Header("token") token: String?,
        @Part file: MultipartBody.Part,
        @Part("localPathId") localPathId: RequestBody,
        @Part("startSnore") startSnore: RequestBody,
        @Part("endSnore") endSnore: RequestBody
    ): Observable<UploadSnoreResponse>
}
