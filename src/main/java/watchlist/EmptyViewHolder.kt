package watchlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The watch list's row while no watch is paired. */
class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
