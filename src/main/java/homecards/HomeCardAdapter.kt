/*
 * Binds a fixed list of home cards to a RecyclerView, using a one-line platform row for each card
 * and showing its title.
 */
package homecards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lists the home cards, one row with its title each. */
class HomeCardAdapter(private val items: List<HomeCardItem>) : RecyclerView.Adapter<HomeCardAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The platform's simple_list_item_1 layout has a TextView as its root, which is why
     * onBindViewHolder can cast itemView directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as TextView).text = items[position].title
    }

    /**
     * The list is fixed at construction, so the count matches the list the adapter was given.
     */
    override fun getItemCount() = items.size
}
