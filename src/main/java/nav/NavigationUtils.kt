package nav

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** The navigation controller of the graph a view is shown in. */
object NavigationUtils {
    @JvmStatic
    fun navController(view: View): NavController = Navigation.findNavController(view)

    @JvmStatic
    fun navigatorOf(view: View): Navigator = Navigator(runCatching { navController(view) }.getOrNull())

    /** Steps back in a graph; a view outside any graph has nothing to step back to. */
    class Navigator(private val controller: NavController?) {
        /** Pops the back stack when it can, and tells whether it did. */
        fun canPopBack(): Boolean = controller?.popBackStack() == true
    }
}
