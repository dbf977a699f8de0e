/*
 * Supplies a SourceDirectTransferClient for injection. get() casts its source's object to a
 * Context and passes it to the static helper, which asks DirectTransfer for a source client and
 * requires that client to be non-null before returning it.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.gms.smartdevice.directtransfer.DirectTransfer
import com.google.android.gms.smartdevice.directtransfer.SourceDirectTransferClient

class SourceDirectTransferModule(private val contextSource: javax.inject.Provider<*>) : dagger.internal.Factory<SourceDirectTransferClient> {
  companion object {
    @JvmStatic
    fun getSourceDirectTransferClient2(context: Context): SourceDirectTransferClient {
      val sourceDirectTransferClient: SourceDirectTransferClient =
        DirectTransfer.getSourceDirectTransferClient(context)
      return checkNotNull(sourceDirectTransferClient)
    }
  }

  override fun get(): SourceDirectTransferClient {
    return getSourceDirectTransferClient2(contextSource.get() as Context)
  }
}
