package app.theme

/** The experience API the setup steps get: where the phone app's theme comes from. */
typealias ExperienceApi = ThemeSource
