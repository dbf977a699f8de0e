/*
 * Launches a given watchface, identified by its info and path, through a NavController.
 */
package watchface

import androidx.navigation.NavController

interface WatchfaceLauncher {
    fun launch(navController: NavController, info: WatchfaceInfo, path: String)
}
