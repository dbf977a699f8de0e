/*
 * Provides a process-wide client that fetches the snore store through Retrofit, with the same
 * OkHttp setup as the snore API client. The base URL is resolved once, when the singleton's
 * service is built: a system property wins, otherwise ProfileSettings picks the pre or production
 * host. Each fetch passes the current UserSession token.
 */
package app.sleep.network

import api.SnoreStoreService
import io.reactivex.Observable
import model.SnoreStore
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import session.UserSession
import profile.ProfileSettings

class SnoreStoreClient {

    private var service: SnoreStoreService? = createService()

    companion object {

        private var sInstance: SnoreStoreClient? = null

        @Synchronized
        fun getInstance(): SnoreStoreClient = sInstance ?: SnoreStoreClient().also { sInstance = it }
    }

    private fun createService(): SnoreStoreService {
        val client = createClient()
        val retrofit = Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(getBaseUrl())
            .build()
        return retrofit.create<SnoreStoreService>(SnoreStoreService::class.java)
    }

    private fun createClient(): OkHttpClient =
        with(okhttp3.OkHttpClient.Builder()) {
            addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            addInterceptor(TokenExpiryInterceptor())
            retryOnConnectionFailure(true)
            build()
        }

    /**
     * Checks sleep.store.url first and then sleep.api.url, and only when both are unset falls back
     * by profile. Retrofit rejects a base URL whose path does not end in "/", so an override
     * without it fails when the service is built.
     */
    private fun getBaseUrl(): String =
        System.getProperty("sleep.store.url") ?: System.getProperty("sleep.api.url") ?: if (ProfileSettings.isPre()) {
            "https://api-pre.service.example/"
        } else {
            "https://api.service.example/"
        }

    fun getSnoreStore(): Observable<SnoreStore>? {
        // The second argument is a fixed literal. The request runs only when the returned
        // Observable is subscribed.
        return service?.getSnoreStore(UserSession.getToken(), "snore_store")
    }
}
