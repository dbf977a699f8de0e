package watchlist

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import res.R

/** The watch list's header: a tip while the paired watches load, or when there are none. */
class TipHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val progress: ProgressBar = view.requireViewById(R.id.tip_progress)
    private val text: TextView = view.requireViewById(R.id.tip_text)

    fun showLoadingTip() {
        progress.visibility = View.VISIBLE
        text.setText(R.string.watch_list_loading)
    }

    fun showEmptyTip(activity: AppCompatActivity?) {
        progress.visibility = View.GONE
        text.text = (activity ?: itemView.context).getString(R.string.watch_list_empty)
    }
}
