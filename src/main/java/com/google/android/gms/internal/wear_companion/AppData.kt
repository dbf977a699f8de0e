/*
 * Pairs an App with its first install time, which can be null.
 */
package com.google.android.gms.internal.wear_companion

import app.mute.App

data class AppData(val app: App, val firstInstallTime: Long?)
