package checkin

import app.setup.SetupStep

/** The setup step that checks the watch in with Play services. */
interface GmsCheckInSetup : SetupStep
