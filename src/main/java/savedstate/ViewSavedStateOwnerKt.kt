package savedstate

import android.view.View

/**
 * Set the tag for the saved state owner.
 */
public fun View.setSavedStateOwner(owner: SavedStateOwner?) {
  // Passing null clears the tag, detaching any owner previously set on this view.
  setTag(ViewTagKeys.savedStateOwner, owner)
}
