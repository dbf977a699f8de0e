package settingui

import com.torsazo.companion.settings.HiltSettingsFragment
import com.torsazo.companion.settings.system.developertools.DeveloperToolsSettingFragment

/** Hilt base of [DeveloperToolsSettingFragment]: the fragment component injects it through [DeveloperToolsSettingFragmentInjector]. */
abstract class BaseSettingFragment : HiltSettingsFragment() {
    override fun inject(component: Any) = (component as DeveloperToolsSettingFragmentInjector).injectDeveloperToolsSettingFragment(this as DeveloperToolsSettingFragment)
}

/** The fragment component's entry point that injects a [DeveloperToolsSettingFragment]. */
interface DeveloperToolsSettingFragmentInjector {
    fun injectDeveloperToolsSettingFragment(fragment: DeveloperToolsSettingFragment)
}
