package com.torsazo.companion.settings.system

import com.torsazo.companion.settings.HiltSettingsFragment

/** Hilt base of [PhoneSwitchingFragment]: the fragment component injects it through [PhoneSwitchingFragmentInjector]. */
abstract class PhoneSwitchingFragmentBase : HiltSettingsFragment() {
    override fun inject(component: Any) = (component as PhoneSwitchingFragmentInjector).injectPhoneSwitchingFragment(this as PhoneSwitchingFragment)
}

/** The fragment component's entry point that injects a [PhoneSwitchingFragment]. */
interface PhoneSwitchingFragmentInjector {
    fun injectPhoneSwitchingFragment(fragment: PhoneSwitchingFragment)
}
