package com.google.android.gms.internal.wear_companion

import android.content.ContentResolver
import android.content.Context

public class ContentResolverProvider(
  private val contextProvider: javax.inject.Provider<Context>
) : dagger.internal.Factory<ContentResolver> {

  /**
   * The context is taken from contextProvider on every call, and the resolver goes through
   * Preconditions before it is returned.
   */
  public override fun get(): ContentResolver {
    val contentResolver = contextProvider.get().getContentResolver()
    dagger.internal.Preconditions.checkNotNullFromProvides(contentResolver)
    return contentResolver
  }
}
