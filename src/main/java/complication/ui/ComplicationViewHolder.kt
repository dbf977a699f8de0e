package complication.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding

/**
 * ViewHolder for displaying a complication item within a RecyclerView.
 *
 * @property viewBinding The view binding object for the complication item layout.
 */
internal class ComplicationViewHolder(private val viewBinding: ImageTextBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    /**
     * Read-only access, so the adapter can fill the icon and label views.
     */
    val binding: ImageTextBinding get() = viewBinding
}
