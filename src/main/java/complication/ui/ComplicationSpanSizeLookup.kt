package complication.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom span size lookup for GridLayoutManager.
 * This class determines how many spans an item in the RecyclerView should occupy.
 *
 * @property recyclerView The RecyclerView to work with.
 */
class ComplicationSpanSizeLookup(private val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // Without an adapter the count is 0, so the boundary is -2 and every position spans full
        // width.
        val totalItemCount = recyclerView.adapter?.itemCount ?: 0
        val lastRegularItemIndex = totalItemCount - 2 // Second-to-last item index

        return when {
            // 4 matches the GridLayoutManager span count, so the spacer and footer each take a
            // whole row.
            position >= lastRegularItemIndex -> 4 // Full width for the spacer and the footer text
            else -> 1 // Default for regular items
        }
    }
}
