package com.google.android.gms.internal.wear_companion

/** Where the SDK gets its [AssistantActivationApi]. */
interface AssistantActivationSource {
  fun getAssistantActivationApi(): AssistantActivationApi
}
