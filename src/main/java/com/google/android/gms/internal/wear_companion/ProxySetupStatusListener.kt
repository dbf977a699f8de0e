package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.util.Log
import com.google.android.libraries.wear.companion.proxy.service.ProxyService
import setup.SetupStatusModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import proxy.ProxyServiceStarter

/** Passes every change of the observable setup status on to the proxy service. */
class ProxySetupStatusListener(
  private val context: Context,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val setupStatusModel: SetupStatusModel
) {

  fun start() {
    setupStatusModel.observeSetupStatus().onEach {
      val tag = ProxySetupStatusTag.getTag()
      // The threshold is DEBUG on user builds and INFO otherwise.
      val loggable = Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)
      // Any status other than STARTED counts as inactive.
      val active = it == SetupStatus.STARTED
      if (loggable) {
        // Split so every logged line stays within the logcat size limit.
        for (line in "Setup status changed, active: $active".chunked(4064 - tag.length)) {
          Log.d(tag, line)
        }
      }
      // Called on every emitted status, even when active hasn't changed.
      ProxyServiceStarter().start(context, active)
    }.launchIn(CoroutineScope(mainCoroutineDispatcher.dispatcher()))
  }
}
