/*
 * Holds the inflated image-label binding for one option tile.
 */
package stylepicker

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageLabelBinding

class StyleOptionViewHolder(val viewBinding: ImageLabelBinding) : RecyclerView.ViewHolder(viewBinding.root)
