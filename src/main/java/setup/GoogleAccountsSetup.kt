package setup

import app.setup.SetupStep

/** The setup step that copies the phone's accounts to the watch. */
interface GoogleAccountsSetup : SetupStep
