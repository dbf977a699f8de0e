package com.torsazo.setup

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

/**
 * Utility class for resolving a [NavController] given an Activity context.
 * Handles both FragmentActivity (using FragmentManager) and standard Activity (using View hierarchy).
 */
class NavControllerResolver {

    /**
     * Finds the [NavController] from the given [Activity].
     *
     * @param activity Context activity.
     * @return NavController instance.
     */
    fun findNavController(activity: Activity): NavController {
        // Try FragmentManager approach for FragmentActivity
        if (activity is FragmentActivity) {
            // The cast throws if no fragment has that id or if it is not a NavHostFragment. The
            // view-based fallback is never tried for a FragmentActivity.
            return activity.supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment)
                .let { it as NavHostFragment }
                .navController
        }

        // Fallback: locate NavHostFragment via View hierarchy
        return try {
            // This throws if findViewById returns null or the view has no NavController attached.
            Navigation.findNavController(activity.findViewById<View>(R.id.nav_host_fragment)!!)
        } catch (e: Exception) {
            // If this lookup fails too, its exception reaches the caller.
            Navigation.findNavController(activity, R.id.nav_host_fragment)
        }
    }
}
