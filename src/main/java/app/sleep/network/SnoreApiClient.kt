/*
 * Provides a process-wide client for the snore endpoints: saving a snore record and uploading a
 * recording as multipart parts. The first getInstance call builds the Retrofit service once, with
 * basic logging, TokenExpiryInterceptor, Gson conversion and RxJava2 adapters. Each call reads the
 * session token from UserSession at call time and hands it to the service with the caller's data.
 */
package app.sleep.network

import api.SnoreApiService
import com.torsazo.companion.sleep.music.network.model.SaveSnoreRequest
import io.reactivex.Observable
import model.SaveSnoreResponse
import model.UploadSnoreResponse
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import session.UserSession

class SnoreApiClient {

    /**
     * Built during construction, so the base URL is fixed when the singleton is first created.
     */
    private var service: SnoreApiService? = createService()

    companion object {

        private var sInstance: SnoreApiClient? = null

        // Synchronized, so concurrent first calls build only one client and its Retrofit stack.
        @Synchronized
        fun getInstance(): SnoreApiClient = sInstance ?: SnoreApiClient().also { sInstance = it }
    }

    private fun createService(): SnoreApiService {
        val client = createClient()
        val retrofit = Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(UrlConfig.getSnoreApiBaseUrl())
            .build()
        return retrofit.create<SnoreApiService>(SnoreApiService::class.java)
    }

    private fun createClient(): OkHttpClient =
        with(okhttp3.OkHttpClient.Builder()) {
            // Logging is added before TokenExpiryInterceptor, so it logs the request before that
            // interceptor runs and the response after it.
            addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            addInterceptor(TokenExpiryInterceptor())
            retryOnConnectionFailure(true)
            build()
        }


    fun saveSnore(saveSnoreRequest: SaveSnoreRequest): Observable<SaveSnoreResponse>? {
        // The token is read on every call, so a new session token applies without rebuilding the
        // client. The request goes out only when the returned Observable is subscribed.
        return service?.saveSnore(UserSession.getToken(), saveSnoreRequest)
    }

    fun uploadSnore(
        file: MultipartBody.Part,
        localPathId: RequestBody,
        startSnore: RequestBody,
        endSnore: RequestBody
    ): Observable<UploadSnoreResponse>? {
        // The file part and the three form parts are passed in the order the service method
        // declares them, after the token.
        return service?.uploadSnore(
            UserSession.getToken(), file, localPathId, startSnore, endSnore
        )
    }
}
