package api

import io.reactivex.Observable
import model.SnoreStore
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The config server: the entries stored under a key. */
interface SnoreStoreService {

    @GET("config/get")
    fun getSnoreStore(@Header("token") token: String?, @Query("key") key: String): Observable<SnoreStore>
}
