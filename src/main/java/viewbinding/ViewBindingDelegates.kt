package viewbinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * `val binding by viewBinding(XBinding::inflate)` in an activity: the binding is inflated on first
 * use with the activity's layout inflater; the activity sets its root as content view itself.
 */
fun <T> Activity.viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }

/**
 * `val binding by viewBinding(XBinding::bind)` in a fragment: the binding is bound to the
 * fragment's current view, and bound again when the fragment gets a new view.
 */
fun <T> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBinding(bind)

private class FragmentViewBinding<T>(private val bind: (View) -> T) : ReadOnlyProperty<Fragment, T> {
    private var view: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val root = thisRef.requireView()
        if (root !== view) {
            binding = bind(root)
            view = root
        }
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }
}
