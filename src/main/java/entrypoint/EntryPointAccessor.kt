/*
 * Exposes one static helper that resolves a Hilt entry point from any Context's application.
 */
package entrypoint

import android.content.Context
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

public object EntryPointAccessor {
  @JvmStatic
  public fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T =
    EntryPoints.get(Contexts.getApplication(context.applicationContext), entryPoint)
}
