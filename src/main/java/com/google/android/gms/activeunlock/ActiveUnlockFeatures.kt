package com.google.android.gms.activeunlock

import com.google.android.gms.common.Feature

/** The Play services features the Active Unlock clients call, each at version 1. */
object ActiveUnlockFeatures {
  @JvmField val IS_ENROLLED_AS_ASSOCIATED_DEVICE = Feature("is_enrolled_as_associated_device", 1L)

  @JvmField val GET_SETTINGS_TILE_STATE = Feature("get_settings_tile_state", 1L)

  @JvmField
  val ALL_FEATURES: Array<Feature?> = arrayOf(IS_ENROLLED_AS_ASSOCIATED_DEVICE, GET_SETTINGS_TILE_STATE)
}
