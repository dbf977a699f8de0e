package base

import com.torsazo.companion.settings.HiltSettingsFragment
import com.torsazo.companion.settings.esimcard.EsimCardManagerFragment

/** Hilt base of [EsimCardManagerFragment]: the fragment component injects it through [EsimCardManagerFragmentInjector]. */
abstract class ProgressFragment : HiltSettingsFragment() {
    override fun inject(component: Any) = (component as EsimCardManagerFragmentInjector).injectEsimCardManagerFragment(this as EsimCardManagerFragment)
}

/** The fragment component's entry point that injects a [EsimCardManagerFragment]. */
interface EsimCardManagerFragmentInjector {
    fun injectEsimCardManagerFragment(fragment: EsimCardManagerFragment)
}
