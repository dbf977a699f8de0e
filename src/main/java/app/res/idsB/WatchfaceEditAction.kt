/*
 * Opens an editor for a watch face by one of two routes. Faces that
 * ImageWatchfaces.isImageWatchface accepts by name and path get a separate activity, started by an
 * intent that carries the peer id. Every other face goes to a deep-link destination through the
 * given NavController.
 */
package app.res.idsB

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.companion.aw.watchfacecenter.ImageWatchfaces
import watchface.WatchfaceInfo
import watchface.WatchfaceLauncher

class WatchfaceEditAction : WatchfaceLauncher {
    override fun launch(controller: NavController, watchface: WatchfaceInfo, peerId: String) {
        if (ImageWatchfaces.isImageWatchface(watchface.getName(), watchface.getPath())) {
            // Image watch faces are edited in a separate activity
            val intent = Intent("com.torsazo.companion.aw.EDIT_WATCHFACE").apply {
                // Limits the intent to components in this app's own package.
                setPackage(CommonUtils.getAppContext().packageName)
                putExtra("extra_node_id", peerId)
                putExtra("isImageWatchface", true)
                // Android needs this flag when an activity is started from a context that is not
                // an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            CommonUtils.getAppContext().startActivity(intent)
        } else {
            controller.navigate(
                NavDeepLinkRequest.Builder
                    .fromUri(Uri.parse("mobvoicompanion://watchfaceEdit"))
                    .build()
            )
        }
    }
}
