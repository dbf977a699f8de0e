package pay

import app.setup.SetupStep

/** The setup step that sets up payments on the watch. */
interface GooglePaySetup : SetupStep
