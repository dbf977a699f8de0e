/*
 * Holds one process-wide AssistantActivationApi, which must be stored through
 * setAssistantActivationApi before getAssistantActivationApi is called; otherwise the getter
 * throws NullPointerException.
 */
package com.google.android.gms.internal.wear_companion

object AssistantActivationHolder : AssistantActivationSource {
  private var assistantActivationApi: AssistantActivationApi? = null
  override fun getAssistantActivationApi(): AssistantActivationApi {
    return assistantActivationApi ?: throw NullPointerException()
  }

  fun setAssistantActivationApi(assistantActivationApi: AssistantActivationApi) {
    this.assistantActivationApi = assistantActivationApi
  }
}
