package sdk

import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider
import com.google.android.gms.internal.wear_companion.CompanionSdk as Sdk

/** The app's access to the SDK that App initializes: its API provider and whether it runs. */
object CompanionSdk {
  /** The SDK's APIs; throws IllegalStateException while the SDK is not initialized. */
  fun client(): CompanionApiProvider = Sdk.getApiProvider()

  /** True once the SDK has been initialized in this process. */
  fun isEnabled(): Boolean = Sdk.isInitialized()
}
