package esim

/**
 * One active SIM subscription of the phone, as the eSIM setup matches it against the carrier
 * table: its subscription id and slot, the name and MCC-MNC its carrier shows, and the carrier's
 * flags from the matched configuration.
 */
data class PhoneSubscription(
  val subscriptionId: Int,
  val serviceProviderName: String,
  val mccMnc: String,
  val simSlotIndex: Int,
  val carrierId: Int,
  val isDefaultCarrier: Boolean,
  val isDataRoamingRequired: Boolean,
) {
  fun subscriptionId(): Int = subscriptionId

  fun simOperatorName(): String = serviceProviderName

  fun mccMnc(): String = mccMnc

  fun slotIndex(): Int = simSlotIndex

  fun carrierId(): Int = carrierId
}
