/*
 * Shows complication providers in a four-column grid, followed by a spacer row and a footer text
 * row. updateValues flattens the given groups into the shared list and pads it with null cells so
 * the last row is full. getItemViewType treats the final two positions as spacer and footer and
 * every earlier position as a list cell. onBindViewHolder fills provider cells and blanks null
 * ones. Selection state and click handling come from the two callbacks passed in by the owner.
 */
package complication.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationProvider
import app.binding.ImageTextBinding
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationGroup

/**
 * Adapter for the complication list, responsible for displaying a list of complications that users can select.
 */
internal class ComplicationAdapter(
    private val context: Context,
    private val complicationList: MutableList<ComplicationProvider?>,
    private val isSelectedBlock: (ComplicationProvider) -> Boolean,
    private val onComplicationSetListener: (ComplicationProvider) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaces the list with the providers of the given groups, padded with empty cells to full rows of four.
     */
    fun updateValues(values: List<ComplicationGroup>) {
        // Clearing first makes each call replace the list rather than append to it.
        complicationList.clear()

        for (group in values) {
            complicationList += group.providers
        }

        // Example: 6 providers give a remainder of 2, so 2 null cells are added for 8 cells in two
        // full rows; 8 providers give 0 and nothing is added.
        val remainder = complicationList.size % 4
        if (remainder != 0) {
            val missingCount = 4 - remainder
            for (i in 0 until missingCount) {
                complicationList.add(null)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The two extra positions are the spacer and the footer, so even an empty list yields 2
        // items.
        return complicationList.size + 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spacer and footer holders set up their views when they are created, so there is nothing
        // to bind for them.
        if (getItemViewType(position) != VIEW_TYPE_ITEM) {
            return
        }
        if (holder is ComplicationViewHolder) {
            // Positions below itemCount - 2 map one-to-one onto list indices.
            val provider = complicationList[position]
            if (provider != null) {
                holder.binding.icon.setImageDrawable(provider.icon)
                holder.binding.icon.isVisible = true
                holder.binding.label.text = provider.name
                holder.binding.label.isVisible = true
                // Selection is read at bind time, so the owner must call a notify method after its
                // selection changes.
                holder.binding.icon.isSelected = isSelectedBlock(provider)
                holder.binding.root.setOnClickListener { onComplicationSetListener(provider) }
            } else {
                // Holders are recycled, so this branch resets every property the provider branch
                // sets; otherwise a blank cell could show a stale icon, label, selection or click
                // handler.
                holder.binding.icon.isVisible = false
                holder.binding.label.isVisible = false
                holder.binding.root.setOnClickListener(null)
                holder.binding.icon.isSelected = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SPACER -> SpacerViewHolder(View(context))
            VIEW_TYPE_TEXT -> TextViewHolder(TextView(context))
            else -> {
                val viewBinding = ImageTextBinding.inflate(LayoutInflater.from(context), parent, false)
                ComplicationViewHolder(viewBinding)
            }
        }
    }

    /**
     * Example: with 8 list entries itemCount is 10, so position 8 is the spacer, 9 is the footer
     * and 0 to 7 are items.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 2 -> VIEW_TYPE_SPACER // Second last position: spacer
            itemCount - 1 -> VIEW_TYPE_TEXT    // Last position: text
            else -> VIEW_TYPE_ITEM             // Other positions: regular items
        }
    }

    companion object {
        /**
         * These values only need to differ from one another.
         */
        private const val VIEW_TYPE_ITEM = 119
        private const val VIEW_TYPE_SPACER = 120
        private const val VIEW_TYPE_TEXT = 121
    }
}
