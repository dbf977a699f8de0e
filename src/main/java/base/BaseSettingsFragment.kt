package base

import com.torsazo.companion.settings.HiltSettingsFragment
import com.torsazo.companion.settings.system.SystemFragment

/** Hilt base of [SystemFragment]: the fragment component injects it through [SystemFragmentInjector]. */
abstract class BaseSettingsFragment : HiltSettingsFragment() {
    override fun inject(component: Any) = (component as SystemFragmentInjector).injectSystemFragment(this as SystemFragment)
}

/** The fragment component's entry point that injects a [SystemFragment]. */
interface SystemFragmentInjector {
    fun injectSystemFragment(fragment: SystemFragment)
}
