package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Fixed spacing around every row of a list, in pixels; [bottom] is the space between rows. */
class SpacingItemDecoration(
    private val left: Int,
    private val top: Int,
    private val bottom: Int,
    private val right: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
