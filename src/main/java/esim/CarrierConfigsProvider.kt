package esim

import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurations

/** Supplies the carrier table the app ships, in place of the SDK's built-in one. */
interface CarrierConfigsProvider {
  /** The carriers for [countryCode] (which may be null). */
  fun getCarrierConfigurations(countryCode: String?): CarrierConfigurations
}
