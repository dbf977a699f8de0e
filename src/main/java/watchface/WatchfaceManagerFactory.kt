package watchface

import java.lang.reflect.Proxy

/**
 * Wraps a [WatchfaceManager] in a dynamic proxy that skips [FavoriteOnly]
 * methods when adding favorites is not supported.
 */
class WatchfaceManagerFactory {

    /**
     * Calls on the returned proxy pass through WatchfaceManagerProxy, so FavoriteOnly methods may
     * return null without running.
     */
    fun create(manager: WatchfaceManager): WatchfaceManager {
        return Proxy.newProxyInstance(
            WatchfaceManager::class.java.classLoader,
            arrayOf(WatchfaceManager::class.java),
            WatchfaceManagerProxy(manager)
        ) as WatchfaceManager
    }
}
