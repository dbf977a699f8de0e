// Stand-in for androidx.navigation:navigation-ui (not served by any registry): keeps an
// activity's action bar in step with its NavController, showing each destination's label as the
// title and the Up arrow everywhere but at the top-level destinations.
package androidx.navigation.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

object NavigationUI {
    @JvmStatic
    fun setupActionBarWithNavController(
        activity: AppCompatActivity,
        navController: NavController,
        configuration: AppBarConfiguration,
    ) {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val actionBar = activity.supportActionBar ?: return@addOnDestinationChangedListener
            destination.label?.let { actionBar.title = it }
            actionBar.setDisplayHomeAsUpEnabled(!isTopLevel(destination, configuration.topLevelDestinations))
        }
    }

    private fun isTopLevel(destination: NavDestination, topLevel: Set<Int>): Boolean {
        var current: NavDestination? = destination
        while (current != null) {
            if (current.id in topLevel) return true
            current = current.parent
        }
        return false
    }

    internal fun startDestination(graph: NavGraph): NavDestination {
        var destination: NavDestination = graph
        while (destination is NavGraph) {
            destination = destination.findNode(destination.startDestinationId) ?: break
        }
        return destination
    }
}
