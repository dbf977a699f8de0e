package licenseui

import com.torsazo.companion.settings.HiltSettingsFragment
import com.torsazo.companion.settings.system.about.watchlicenses.content.LicenseContentFragment

/** Hilt base of [LicenseContentFragment]: the fragment component injects it through [LicenseContentFragmentInjector]. */
abstract class BaseLicenseFragment : HiltSettingsFragment() {
    override fun inject(component: Any) = (component as LicenseContentFragmentInjector).injectLicenseContentFragment(this as LicenseContentFragment)
}

/** The fragment component's entry point that injects a [LicenseContentFragment]. */
interface LicenseContentFragmentInjector {
    fun injectLicenseContentFragment(fragment: LicenseContentFragment)
}
