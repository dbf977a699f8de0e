package factoryreset

import app.setup.SetupStep

/** The setup step that turns on factory reset protection for the watch. */
interface FactoryResetProtectionSetup : SetupStep
