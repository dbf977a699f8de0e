/*
 * Every overload ends in show(CharSequence?), which makes a short toast with the application
 * context on the main thread. Calls from other threads are handed to the main looper through one
 * lazily created handler. The alias names showText, showToast, showErrorToast and showRes add no
 * behaviour of their own.
 */
package app.notifications

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes
import com.torsazo.android.common.utils.CommonUtils

/**
 * Shows short toasts on the application context, from any thread. An empty message shows nothing.
 */
object ToastUtil {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun show(message: CharSequence?) {
        if (TextUtils.isEmpty(message)) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CommonUtils.getAppContext(), message, Toast.LENGTH_SHORT).show()
        } else {
            // The posted call re-enters show, which now passes the main-looper check and shows the
            // toast.
            mainHandler.post { show(message) }
        }
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        // The string is resolved before the emptiness check, so a resource whose text is empty
        // also shows nothing.
        show(CommonUtils.getAppContext().getString(resId))
    }

    @JvmStatic
    fun showText(message: CharSequence?) = show(message)

    @JvmStatic
    fun showRes(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showToast(message: CharSequence?) = show(message)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showErrorToast(message: CharSequence?) = show(message)
}
