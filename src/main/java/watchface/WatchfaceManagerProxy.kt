/*
 * Serves as the invocation handler behind the WatchfaceManager proxy: each call is logged and
 * forwarded to the wrapped manager, except FavoriteOnly methods, which return null unforwarded
 * while the manager's isEditable() returns false.
 */
package watchface

import com.torsazo.android.common.utils.Logger
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class WatchfaceManagerProxy(private val manager: WatchfaceManager) : InvocationHandler {

    companion object {
        private const val TAG = "WatchfaceManagerProxy"
    }

    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
        // The annotation is read from the interface method the proxy was called through, and
        // FavoriteOnly's runtime retention makes it visible here.
        if (method.getAnnotation(FavoriteOnly::class.java) != null) {
            if (!manager.isEditable()) {
                Logger.debugFormat(
                        TAG,
                        "Current method-%s does not support adding favorite.",
                        method.name
                )
                return null
            }
        }
        Logger.debugFormat(TAG, "Invoke method %s.", method.name)
        // Reflection passes null args for no-argument methods, so an empty array is spread
        // instead.
        return method.invoke(manager, *(args ?: emptyArray<Any?>()))
    }
}
