/*
 * Backs a watch detail screen: it exposes the paired watches from WatchApi, lets one be
 * disconnected, and fetches device info from the network for the session's wwid. loadDevice runs
 * the request on the io scheduler, posts any successful device to device, and keeps the
 * subscription in disposables until onCleared.
 */
package com.torsazo.w3device.device

import android.text.TextUtils
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rx.subscriptions.CompositeSubscription
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.Logger
import di.DeviceResponse
import timeshow.TimeShowResponse
import ei.NetworkApi
import prefs.UserPreferences
import session.UserSession
import result.Result2
import com.google.android.libraries.wear.companion.watch.PairedWatch
import bugreport.BugReportApi
import rx.schedulers.Schedulers
import java.util.Locale

class WatchDetailViewModel(
    private val watchApi: WatchApi,
    private val bugReportApi: BugReportApi,
    private var networkApi: NetworkApi
) : ViewModel() {
    private val pendingState = MutableLiveData<Any>()

    private val toastMessage = MutableLiveData<String>()
    /**
     * Gives callers the same MutableLiveData, so they can both observe it and post messages to it.
     */
    val message: MutableLiveData<String>
        get() = toastMessage

    /**
     * Read once at construction, so loadDevice does not see a later session change.
     */
    private val wwid = UserSession.getWwid()
    private val language: String = resolveLanguage()
    private val disposables = CompositeSubscription()

    val pairedWatches: LiveData<Result2<List<PairedWatch>, WatchApi.PairedWatchesError>>
        get() = watchApi.getPairedWatches().toLiveData()


    private val _device = MutableLiveData<TimeShowResponse?>()
    val device: LiveData<TimeShowResponse?> = _device

    fun onRefresh() {
    }

    /** The connection sheet's confirm: the card's watch lets go of its link. */
    fun disconnect(watch: PairedWatch) {
        watch.disableConnection()
    }

    fun loadDevice() {
            // A null or empty wwid skips the request and leaves device unchanged.
            if (TextUtils.isEmpty(wwid)) {
                return
            }
            val accountId = UserPreferences.getAccountId() ?: ""
        val subscription = networkApi.fetchDeviceInfo(
            accountId,
            wwid,
            "TicWatch Pro 5"
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response: DeviceResponse? ->
                    if (response != null && response.success == true) {
                        // postValue is used because this callback runs on the io thread; a failed
                        // or device-less response posts nothing.
                        response.device?.let { deviceData ->
                            _device.postValue(deviceData)
                        }
                    }
                },
                { throwable: Throwable -> logError(throwable) }
            )
            // Kept so that onCleared can cancel an in-flight request.
            disposables.add(subscription)
    }

    /**
     * Picks the language code from the first app locale: zh_CN gives zh, any other zh country such
     * as zh_HK gives zh-TW, and en_US gives en. The !! throws if the locale list has no entry.
     */
    private fun resolveLanguage(): String {
        val locales =
            ConfigurationCompat.getLocales(CommonUtils.getAppContext().getResources().getConfiguration())
        val primaryLocale = locales.get(0)
        val language = primaryLocale!!.language.lowercase(Locale.ROOT)
        if ("zh" == language) {
            // 中国大陆
            val country = primaryLocale.country.uppercase(Locale.ROOT)
            if ("CN" == country) {
                return primaryLocale.language
            }
            // 本土化中文
            return "zh-TW"
        }
        return primaryLocale.language
    }

    private fun logError(e: Throwable) {
        Logger.e("WatchDetailViewModel", e.message)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object

}
