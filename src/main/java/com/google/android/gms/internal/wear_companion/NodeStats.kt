package com.google.android.gms.internal.wear_companion

/* Per node statistics */
data class NodeStats(
  val sendStats: LevelSchedule, // outgoing traffic stats
  val recvStats: LevelSchedule, // incoming traffic stats
)
