package watchlist

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torsazo.w3device.BatteryOptimizeUtil
import res.R

/**
 * The watch list's header above the watch cards: while the phone has no network, a tip that the
 * list waits for it (the list checks again); while the app is kept from running in the background
 * by battery optimisation, a tip that asks, on a tap, for the app to be let run.
 */
class TipHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val progress: ProgressBar = view.requireViewById(R.id.tip_progress)
    private val text: TextView = view.requireViewById(R.id.tip_text)

    fun showLoadingTip() {
        progress.visibility = View.VISIBLE
        text.setText(R.string.watch_list_loading)
        itemView.setOnClickListener(null)
    }

    fun showEmptyTip(activity: AppCompatActivity?) {
        progress.visibility = View.GONE
        text.text = (activity ?: itemView.context).getString(R.string.watch_list_empty)
        itemView.setOnClickListener {
            activity?.let { BatteryOptimizeUtil.requestIgnoreBatteryOptimization(it, REQUEST_IGNORE_BATTERY_OPTIMIZATION) }
        }
    }

    private companion object {
        const val REQUEST_IGNORE_BATTERY_OPTIMIZATION = 1001
    }
}
