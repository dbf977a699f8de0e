package savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * A [LifecycleOwner] that also owns a [SavedStateRegistry].
 */
public interface SavedStateOwner : LifecycleOwner {
  /**
   * Implementers expose this registry alongside the lifecycle they own as a LifecycleOwner.
   */
  public val savedStateRegistry: SavedStateRegistry
}
