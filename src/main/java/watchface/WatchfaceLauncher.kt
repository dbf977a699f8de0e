package watchface

import x1.i_2

interface WatchfaceLauncher {
    /**
     * Opens the watchface through the given navigation controller, with the path passed apart from
     * info.
     */
    fun launch(navController: i_2, info: WatchfaceInfo, path: String)
}
