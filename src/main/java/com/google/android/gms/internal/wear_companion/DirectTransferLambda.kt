/*
 * Starts a direct transfer session by building a DirectTransferConfigurations object and handing
 * it to the agent's transfer client. The style configuration is awaited first, because its theme
 * decides the builder's theme string. The builder then gets localized confirmation and transition
 * texts, a device icon, and either account picker options or a bootstrap account. Everything it
 * needs comes from the agent through the static DirectTransferAgent accessors.
 */
package com.google.android.gms.internal.wear_companion

import android.accounts.Account
import android.os.ParcelFileDescriptor
import com.google.android.gms.smartdevice.directtransfer.DirectTransferConfigurations
import com.google.android.libraries.wear.companion.init.configuration.ThemeConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import resources.R
import app.style.StyleConfiguration

/**
 * Runs as a suspend block on a coroutine scope. The descriptor arrays are read at fixed indices,
 * so the first needs at least one element and the second at least two, or an index exception is
 * thrown.
 */
internal class DirectTransferLambda(
  private val agent: DirectTransferAgent,
  private val firstDescriptors: Array<ParcelFileDescriptor?>,
  private val secondDescriptors: Array<ParcelFileDescriptor>,
  private val isWatch: Boolean,
  private val account: Account?,
  private val useNativeLayout: Boolean,
  private val showTransition: Boolean,
  private val showConfirmation: Boolean,
  private val accountName: String?,
  ) : suspend CoroutineScope.() -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Waits a limited time for a style configuration and falls back to the agent's one.
    val styleConfigurationOrDefault: StyleConfiguration =
      withTimeoutOrNull(DirectTransferAgent.getTimeout(), StyleConfigurationContinuation(agent))
        ?: DirectTransferAgent.getExperienceApi(agent).getStyleConfiguration()

    // Create an array of parcel file descriptors and send them to the transfer client.
    val parcelFileDescriptors: Array<ParcelFileDescriptor?> =
      arrayOf(firstDescriptors[0], secondDescriptors[1])

    val directTransferConfigurationsBuilder:
      com.google.android.gms.smartdevice.directtransfer.DirectTransferConfigurations.Builder =
      DirectTransferConfigurations.Builder()
        .setConfirmationTitle(DirectTransferAgent.getContext(agent).getString(R.string.confirmation_title))
        .setConfirmationBodyText(DirectTransferAgent.getContext(agent).getString(R.string.confirmation_body))
        .setTransitionTitle(DirectTransferAgent.getContext(agent).getString(R.string.transition_title))
        .setTransitionDescription(DirectTransferAgent.getContext(agent).getString(R.string.transition_description))
        .setDeviceIcon(if (!isWatch) {
          "deviceIconWatch"
        } else {
          "deviceIconGoogleG"
        })

    val directTransferConfigurationsBuilderwithTheme =
      directTransferConfigurationsBuilder
        .setTheme(
          when (styleConfigurationOrDefault?.theme) {
            // A DARK or LIGHT theme forces that mode; any other value, including a null
            // configuration, makes the transfer follow the system setting.
            ThemeConfiguration.DARK -> "themeForceDark"
            ThemeConfiguration.LIGHT -> "themeForceLight"
            else -> "themeFollowSystem"
          },
        )

    // Without an account, the layout, transition, confirmation and watch flags go to the picker
    // options; with an account, it and its name are bootstrapped instead.
    val directTransferClientConfigurations =
      if (account == null) {
        DirectTransferAgent.applyAccountPickerOptions(
          agent,
          directTransferConfigurationsBuilderwithTheme,
          useNativeLayout,
          showTransition,
          showConfirmation,
          isWatch,
        )
      } else {
        DirectTransferAgent.applyBootstrapAccount(
          agent,
          directTransferConfigurationsBuilderwithTheme,
          account,
          accountName,
        )
      }.build()
    // The built configurations, the two descriptors and the agent's stream callback go to the
    // client in one call.
    DirectTransferAgent.getTransferClient(agent).startDirectTransfer(
      directTransferClientConfigurations,
      parcelFileDescriptors,
      DirectTransferAgent.getStreamCallback(agent),
    )
  }
}
