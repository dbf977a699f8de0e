/*
 * Dagger factory that returns a CommonClient built from the builder its provider supplies on each
 * get call.
 */
package com.google.android.gms.internal.wear_companion

import commonclient.CommonClientBuilder

public class BuilderProvider(
  private val builderProvider: javax.inject.Provider<CommonClientBuilder>
) : dagger.internal.Factory<CommonClient> {

  public override fun get(): CommonClient = builderProvider.get().build()
}
