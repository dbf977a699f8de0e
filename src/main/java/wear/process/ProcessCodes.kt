/*
 * Gives each SdkProcess a one-letter code; the else-less when must stay exhaustive.
 */
package wear.process

import com.google.android.libraries.wear.companion.process.SdkProcess

fun SdkProcess.toCode() =
    when (this) {
      SdkProcess.APPLICATION -> "A"
      SdkProcess.PERSISTENT -> "P"
    }
