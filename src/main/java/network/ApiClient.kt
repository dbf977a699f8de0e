package network

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** A client of a vendor REST server: JSON bodies and RxJava calls against the subclass's base URL. */
abstract class ApiClient {

    /** Built on first use, against the base URL the subclass gives at that time. */
    protected val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    abstract fun getBaseUrl(): String
}
