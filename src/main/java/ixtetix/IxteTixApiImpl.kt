package ixtetix

import account.Account
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.aw.sleep.AddVipRequest
import com.torsazo.companion.aw.sleep.AddVipResponse
import com.torsazo.companion.base.settings.AppSettings
import config.ProfileSettings
import network.ApiClient

object IxteTixApiImpl : ApiClient() {
    private val api = retrofit.create(VipApi::class.java)

    // On success the prompt to add the sleep view is no longer needed.
    private val AddVipCallback = { addVipResponse: AddVipResponse ->
        Logger.debug("IxteTixApiImpl", "add vip response %s", addVipResponse)
        if (addVipResponse.success) {
            AppSettings.setNeedAddSleepView(CommonUtils.getAppContext(), false)
        }
    }

    /**
     * Uses the pre host only when the pre environment is set.
     */
    override fun getBaseUrl(): String {
        return if (ProfileSettings.isPreEnvironment()) "https://pre.api.example" else "https://api.example"
    }

    /**
     * The MAC becomes uniqueCode, and the same token is sent both in the header and in the body.
     */
    fun bindVip(mac: String) {
        val accessToken = Account.getToken()
        val addVipRequest = AddVipRequest()
        addVipRequest.token = accessToken
        addVipRequest.wwid = Account.getWwid()
        addVipRequest.uniqueCode = mac
        // A null token throws here, before any request is made. Errors are only logged, so the
        // sleep-view prompt stays on.
        api.addVip(accessToken!!, addVipRequest)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { addVipResponse -> AddVipCallback(addVipResponse) },
                { throwable -> Logger.w("IxteTixApiImpl", throwable, "error") })
    }
}
