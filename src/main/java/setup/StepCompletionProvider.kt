package setup

/** The navigator a setup step finishes or goes back through, under the name the day-zero OTA step uses. */
typealias StepCompletionProvider = app.setup.SetupNavigator
