package h5

/**
 * What the sleep web page sends when the user opens or renews the VIP: the VIP type, the amount
 * to pay, the page's order number, and flag 1 for a renewal.
 */
data class VipOpenInfo(
    val vipType: Int = 0,
    val amount: Double = 0.0,
    val orderNo: String? = null,
    val flag: Int = 0,
)
