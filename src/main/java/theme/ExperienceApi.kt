package theme

/** The phone app's look as the companion's experience client gives it (the direct transfer agent's). */
typealias ExperienceApi = app.theme.ThemeSource
