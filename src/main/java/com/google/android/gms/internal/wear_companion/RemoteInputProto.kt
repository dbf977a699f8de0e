package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap

/**
 * A remote input of a notification action as the watch reads it: one data map in the action's
 * "remoteInputs" list, each set field under its own name.
 */
data class RemoteInputProto(
  val resultKey: String? = null,
  val label: String? = null,
  val allowFreeFormInput: Boolean = false,
  val data: DataMap? = null,
) {
  fun toDataMap(): DataMap =
    DataMap().apply {
      resultKey?.let { putString("resultKey", it) }
      label?.let { putString("label", it) }
      putBoolean("allowFreeFormInput", allowFreeFormInput)
      data?.let { putDataMap("data", it) }
    }

  class Builder {
    var resultKey: String? = null
    var allowFreeFormInput: Boolean = false
    var data: DataMap? = null
    private var labelHtml: String? = null

    fun setLabel(value: String) = apply { labelHtml = value }

    fun build(): RemoteInputProto = RemoteInputProto(resultKey, labelHtml, allowFreeFormInput, data)
  }

  companion object {
    fun newBuilder(): Builder = Builder()
  }
}
