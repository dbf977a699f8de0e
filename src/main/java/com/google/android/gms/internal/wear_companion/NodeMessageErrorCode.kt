package com.google.android.gms.internal.wear_companion

/** Why waiting for a node's data items to sync failed. */
enum class NodeMessageErrorCode {
  UNKNOWN,
  TIMEOUT,
  TARGET_NODE_NOT_CONNECTED,
  INVALID_TARGET_NODE,
}
