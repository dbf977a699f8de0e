/*
 * Turns a plain TextView into the full-width, horizontally centered footer below the list. It
 * applies fixed text, color, size and padding once, when the holder is created, so the adapter
 * does not need to bind anything.
 */
package complication.ui

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torsazo.companion.aw.wear3.watchface.R

/**
 * ViewHolder for the footer text shown below the complication list.
 *
 * @param itemView The TextView to display a label.
 */
internal class TextViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView) {
    private val context = itemView.context
    /**
     * Dip values are scaled by the display density and truncated by toInt; at density 2.0, 16dp
     * becomes 32px and 70dp becomes 140px.
     */
    private val topPaddingPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16f, itemView.context.resources.displayMetrics
    ).toInt()
    private val bottomPaddingPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 70f, itemView.context.resources.displayMetrics
    ).toInt()
    init {

        // The view is created in code without a parent, so it is given RecyclerView layout params
        // here.
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemView.setTextColor(ContextCompat.getColor(context, R.color.complication_list_footer_text))
        // This setter takes the size in sp units.
        itemView.textSize = 12f
        itemView.gravity = Gravity.CENTER_HORIZONTAL
        itemView.setPadding(0, topPaddingPx, 0, bottomPaddingPx)
        itemView.text = context.getString(R.string.complication_list_footer)
    }
}
