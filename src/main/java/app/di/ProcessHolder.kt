/*
 * Carries the SdkProcess as a read-only value, fixed at construction.
 */
package app.di

import com.google.android.libraries.wear.companion.process.SdkProcess

class ProcessHolder(
    process: SdkProcess,
) {
    val process: SdkProcess = process
}
