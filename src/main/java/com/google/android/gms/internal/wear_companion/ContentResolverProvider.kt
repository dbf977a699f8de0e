package com.google.android.gms.internal.wear_companion

import android.content.ContentResolver
import android.content.Context

public class ContentResolverProvider(
  private val contextProvider: InstanceProvider<Context>
) : InstanceFactory<ContentResolver> {

  /**
   * The context is taken from contextProvider on every call, and the resolver goes through
   * ProvisionChecks before it is returned.
   */
  public override fun get(): ContentResolver {
    val contentResolver = contextProvider.get().getContentResolver()
    ProvisionChecks.checkNotNullFromProvides(contentResolver)
    return contentResolver
  }
}
