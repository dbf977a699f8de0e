package app.util

import android.annotation.SuppressLint
import android.content.Context
import com.torsazo.android.common.utils.CommonUtils

/**
 * The system status bar's height, for screens that draw below it.
 */
object StatusBarHelper {

    /**
     * The height in pixels from the system dimension "status_bar_height", or 0 when there is none.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getStatusBarHeight(): Int = getStatusBarHeight(CommonUtils.getAppContext())
}
