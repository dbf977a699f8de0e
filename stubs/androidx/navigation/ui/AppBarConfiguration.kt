// Stand-in for androidx.navigation:navigation-ui (not served by any registry): which destinations
// are top level (no Up arrow in the action bar), plus the drawer and the fallback for Up that the
// callers hand in.
package androidx.navigation.ui

import androidx.customview.widget.Openable
import androidx.navigation.NavGraph

class AppBarConfiguration private constructor(
    val topLevelDestinations: Set<Int>,
    val openableLayout: Openable?,
    val fallbackOnNavigateUpListener: OnNavigateUpListener?,
) {
    fun interface OnNavigateUpListener {
        fun onNavigateUp(): Boolean
    }

    class Builder {
        private val topLevelDestinations = HashSet<Int>()
        private var openableLayout: Openable? = null
        private var fallbackOnNavigateUpListener: OnNavigateUpListener? = null

        /** The graph's start destination is the only top-level one. */
        constructor(navGraph: NavGraph) {
            topLevelDestinations.add(NavigationUI.startDestination(navGraph).id)
        }

        constructor(topLevelDestinationIds: Set<Int>) {
            topLevelDestinations.addAll(topLevelDestinationIds)
        }

        fun setOpenableLayout(openableLayout: Openable?): Builder {
            this.openableLayout = openableLayout
            return this
        }

        fun setFallbackOnNavigateUpListener(listener: OnNavigateUpListener?): Builder {
            fallbackOnNavigateUpListener = listener
            return this
        }

        fun build() = AppBarConfiguration(topLevelDestinations, openableLayout, fallbackOnNavigateUpListener)
    }
}
