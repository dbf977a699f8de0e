/*
 * Feeds a grid with style options, drawing each image option as an icon whose selected state comes
 * from the owner's callback and whose click is passed back to the owner. The adapter keeps no
 * selection of its own, so the owner must refresh it after changing the selection. setOptions
 * replaces the whole list and redraws.
 */
package stylepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.StyleOption
import app.binding.ImageLabelBinding

internal class StyleOptionAdapter(
    private val context: Context,
    private val isSelectedBlock: (option: StyleOption) -> Boolean,
    private val onItemClickBlock: (option: StyleOption) -> Unit,
) : RecyclerView.Adapter<StyleOptionViewHolder>() {

    private val items = mutableListOf<StyleOption>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: StyleOptionViewHolder, position: Int) {
        val data = items[position]
        // Only image options are shown.
        (data as? com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListStyleOption)?.also {
            with(holder.viewBinding) {
                icon.setImageDrawable(it.icon)
                icon.isSelected = isSelectedBlock(data)
                // The listener is set on every bind so that a recycled view reports the item now
                // at this position.
                holder.itemView.setOnClickListener { onItemClickBlock(data) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleOptionViewHolder {
        val binding = ImageLabelBinding.inflate(LayoutInflater.from(context), parent, false)
        return StyleOptionViewHolder(binding)
    }

    fun setOptions(options: List<StyleOption>) {
        items.clear()
        items.addAll(options)
        notifyDataSetChanged()
    }
}
