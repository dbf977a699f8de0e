package com.google.android.libraries.wear.companion.setup.steps.wificonnection

import app.setup.SetupStep

/** The setup step that hands the phone's Wi-Fi network to the watch. */
interface WifiConnectionSetupStep : SetupStep
