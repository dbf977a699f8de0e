package complication.ui

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torsazo.companion.aw.wear3.watchface.R

/**
 * ViewHolder for a spacer item with a specific height in pixels.
 *
 * @param itemView The spacer view with a defined height.
 */
internal class SpacerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val heightPx: Int

    init {
        // 22dp in pixels, e.g. 66px at density 3.0; toInt truncates the fraction.
        heightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            22f,
            itemView.context.resources.displayMetrics
        ).toInt()

        // MATCH_PARENT width with a fixed height, since this view has no parent to take params
        // from.
        itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            heightPx
        )

        itemView.setBackgroundResource(R.drawable.complication_list_spacer)
    }
}
