package carrier

/** An eSIM profile installed on a watch, as its settings screen shows it. */
data class CarrierInfo(val carrierName: String, val enabled: Boolean, val iccid: String)
