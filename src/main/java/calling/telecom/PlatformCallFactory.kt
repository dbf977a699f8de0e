/*
 * Builds a new PlatformCall around the given telecom Call on each create.
 */
package calling.telecom

import android.telecom.Call

class PlatformCallFactory {
  fun create(call: Call): PlatformCall {
    return PlatformCall(call)
  }
}
