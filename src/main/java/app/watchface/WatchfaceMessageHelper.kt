/*
 * Sends a chosen watch face to a connected peer: it shows a paid or free toast, fills a
 * WatchFaceBean from the list item, serializes it to JSON with Gson and sends the UTF-8 bytes to
 * the peer on the set path; when not connected it only shows a toast.
 */
package app.watchface

import android.content.ComponentName
import app.notifications.ToastUtil
import com.google.gson.GsonBuilder
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.aw.watchfacecenter.StringResources
import com.torsazo.companion.aw.watchfacecenter.bean.WatchFaceBean
import com.torsazo.companion.aw.watchfacecenter.feature.entity.WatchfaceListItem
import com.torsazo.wear.msgproxy.MessageProxyClient

object WatchfaceMessageHelper {
    public fun sendWatchface(peerConnected: Boolean, peerId: String, watchfaceItem: WatchfaceListItem) {
        if (peerConnected) {
            // needPayValue may be null, so only an explicit true selects the paid message.
            ToastUtil.showRes(if ((watchfaceItem.needPayValue == true)) StringResources.paidWatchfaceMessage else StringResources.freeWatchfaceMessage)
            val watchFaceBean = WatchFaceBean()
            watchFaceBean.category = 0
            watchFaceBean.componentName = ComponentName(CommonUtils.getAppContext(), watchfaceItem.apkPkgName ?: "")
            watchFaceBean.name = watchfaceItem.nameValue
            watchFaceBean.isNeedPay = watchfaceItem.needPayValue ?: false
            watchFaceBean.pkg = watchfaceItem.apkPkgName
            watchFaceBean.previewUrl = watchfaceItem.logoUrl
            // HTML escaping is disabled, so characters such as <, >, & and = in names or URLs stay
            // literal in the JSON.
            val json = GsonBuilder().disableHtmlEscaping().create().toJson(watchFaceBean)
            Logger.log("WatchfaceMessageHelper", "json = %s", json)
            MessageProxyClient.getInstance().sendMessage(peerId, "/tic_watchface_market/set", json.toByteArray(Charsets.UTF_8))
        } else {
            ToastUtil.showText("Please connect to watch first")
        }
    }
}
