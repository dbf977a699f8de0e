/*
 * Hands out Wearable API clients: each method passes the given context to the matching Wearable
 * getter and returns its result. The class holds no state, so its methods can be called in any
 * order.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.gms.wearable.ConsentClient
import com.google.android.gms.wearable.ExperienceClient
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.WearBackupClient
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WifiClient

/**
 * Provides the wearable API clients for a given context.
 */
class WearableClientModule {

  /**
   * Suppresses the RestrictedApi lint check for this getter call; the connection, consent, wifi
   * and experience getters carry the same suppression.
   */
  @SuppressLint("RestrictedApi")
  fun wearBackupClient(context: Context): WearBackupClient {
    return Wearable.getWearBackupClient(context)
  }

  @SuppressLint("RestrictedApi")
  fun connectionClient(context: Context): ConnectionClient {
    return Wearable.getConnectionClient(context)
  }

  @SuppressLint("RestrictedApi")
  fun consentClient(context: Context): ConsentClient {
    return Wearable.getConsentClient(context)
  }

  /**
   * Unlike most getters here, this one and channelClient carry no RestrictedApi suppression.
   */
  fun nodeClient(context: Context): NodeClient {
    return Wearable.getNodeClient(context)
  }

  @SuppressLint("RestrictedApi")
  fun wifiClient(context: Context): WifiClient {
    return Wearable.getWifiClient(context)
  }

  @SuppressLint("RestrictedApi")
  fun experienceClient(context: Context): ExperienceClient {
    return Wearable.getExperienceClient(context)
  }

  fun channelClient(context: Context): ChannelClient {
    return Wearable.getChannelClient(context)
  }
}
