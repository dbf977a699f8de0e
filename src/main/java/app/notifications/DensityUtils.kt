/*
 * Turns dp lengths into whole pixel counts and reads an activity's screen size. Every dp overload,
 * Float or Int, routes into the two-argument dpToPx. A null context there falls back to the
 * application context from CommonUtils.
 */
package app.notifications

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import com.torsazo.android.common.utils.CommonUtils

/**
 * Converts dp to pixels with the display metrics of the given context, or of the application.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Int = dpToPx(dp, null)

    @JvmStatic
    fun dpToPx(dp: Float, context: Context?): Int {
        val metrics = (context ?: CommonUtils.getAppContext()).resources.displayMetrics
        // applyDimension multiplies dp by the display density, and Math.round rounds half up. For
        // example, 10dp at density 2.75 is 27.5, which becomes 28 pixels.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics))
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat(), null)

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp, null)

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp.toFloat(), null)

    @JvmStatic
    fun screenWidth(activity: Activity): Int = displayMetrics(activity).widthPixels

    @JvmStatic
    fun screenHeight(activity: Activity): Int = displayMetrics(activity).heightPixels

    private fun displayMetrics(activity: Activity): DisplayMetrics = activity.resources.displayMetrics
}
