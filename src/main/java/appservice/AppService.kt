package appservice

import android.content.Context

/** The app-wide services the application holds for its process, on the application context. */
class AppService(val context: Context)
