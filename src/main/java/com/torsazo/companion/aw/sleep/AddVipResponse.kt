package com.torsazo.companion.aw.sleep

/**
 * Reply to [AddVipRequest]: whether the VIP was bound.
 */
data class AddVipResponse(val success: Boolean = false)
