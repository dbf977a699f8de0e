/*
 * Hosts the browser step of an OAuth flow and delegates the flow itself to OAuthFlowHandler.
 * onCreate injects the handler and restores any saved state into it. Every onResume passes the
 * current intent to the handler. onNewIntent only swaps the stored intent, so a redirect that
 * arrives while the activity is running is handled on the next resume. The handler calls back
 * through openUrl to show pages in a Custom Tab.
 */
package com.google.android.libraries.wear.companion.oauth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.browser.customtabs.CustomTabsIntent

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider

import oauth.AuthViewClient
import oauth.OAuthFlowHandler
import oauth.OAuthLogging

/** Activity used for OAuth dance. */
class OAuthActivity : Activity(), AuthViewClient {

  /**
   * Assigned by the injector in onCreate; any access before that throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var presenter: OAuthFlowHandler

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Looks up the members injector registered for this class and injects this instance.
    val sdk = ServiceRegistry
    sdk.ensureInitialized()
    val provider = sdk.injectorHolder.getMap().get(OAuthActivity::class.java) as Provider<*>?
    val injector = provider?.get() as ValueSink<OAuthActivity>? ?: throw IllegalArgumentException("Invalid type")
    injector.accept(this)

    // Must run after injection, since presenter is lateinit.
    if (savedInstanceState != null) {
      presenter.restoreState(savedInstanceState)
    }
  }

  override fun onNewIntent(intent: Intent) {
    // Android calls onResume after onNewIntent, so the new intent is handed to the presenter
    // there.
    setIntent(intent)
  }

  override fun onResume() {
    super.onResume()

    presenter.handleIntent(this, intent)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    presenter.saveState(outState)
  }

  override fun openUrl(url: String) {
    val tag = OAuthLogging.tag()
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Split the message so that each line fits into a single logcat entry.
      for (line in "Opening URL".chunked(4064 - tag.length)) {
        Log.d(tag, line)
      }
    }

    val customTabsIntent = CustomTabsIntent.Builder().build()
    // NO_HISTORY keeps the tab off the back stack once the user leaves it.
    @Suppress("DEPRECATION") customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    customTabsIntent.launchUrl(this, Uri.parse(url))
  }
}
