package parentalcontrols

import app.setup.SetupStep

/** The setup step that sets up parental controls on the watch. */
interface ParentalControlsSetup : SetupStep
