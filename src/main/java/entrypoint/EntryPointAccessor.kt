package entrypoint

import android.content.Context
import components.ComponentEntryPoints
import contexts.ApplicationContexts

public object EntryPointAccessor {
  /**
   * Any Context may be passed; only its applicationContext is used for the lookup.
   */
  @JvmStatic
  public fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T =
    ComponentEntryPoints.get(ApplicationContexts.getApplication(context.applicationContext), entryPoint)
}
