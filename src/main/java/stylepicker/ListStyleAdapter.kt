/*
 * A RecyclerView adapter that binds each option to an inflated image view and forwards clicks to
 * the owner's callback. setOptions replaces the list and redraws every row.
 */
package stylepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageLabelBinding
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.StyleOption

/**
 * The options of a complications style as icons, read out by their screen-reader names. Selection
 * is read from the owner on every bind.
 */
internal class ListStyleAdapter(
    private val context: Context,
    private val isSelectedBlock: (option: StyleOption) -> Boolean,
    private val onItemClickBlock: (option: StyleOption) -> Unit,
) : RecyclerView.Adapter<StyleOptionViewHolder>() {
    /**
     * Positions index this filtered list, not the list given to setOptions.
     */
    private val items = mutableListOf<ComplicationsStyleOption>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: StyleOptionViewHolder, position: Int) {
        val option = items[position]
        holder.viewBinding.icon.setImageDrawable(option.icon)
        holder.viewBinding.icon.contentDescription = option.screenReaderName
        // The adapter keeps no selection of its own, so a changed choice shows only after the
        // owner triggers a rebind.
        holder.viewBinding.icon.isSelected = isSelectedBlock(option)
        // Set again on each bind, so a recycled row calls back with its current option.
        holder.itemView.setOnClickListener { onItemClickBlock(option) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleOptionViewHolder =
        StyleOptionViewHolder(ImageLabelBinding.inflate(LayoutInflater.from(context), parent, false))

    fun setOptions(options: List<StyleOption>) {
        items.clear()
        items.addAll(options.filterIsInstance<ComplicationsStyleOption>())
        // Every row is redrawn, since the whole list may have changed.
        notifyDataSetChanged()
    }
}
