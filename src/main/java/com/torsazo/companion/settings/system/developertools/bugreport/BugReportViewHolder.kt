/*
 * Binds one bug report row: it shows the report's name and a centre-cropped screenshot, and the
 * more button opens a dialog. The dialog lists archive and delete actions and sends the chosen one
 * to the callback given to bind, with the same report.
 */
package com.torsazo.companion.settings.system.developertools.bugreport

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torsazo.companion.settings.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import bugreport.BugReport

class BugReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup runs once per holder, and the !! throws at construction if the row layout lacks
     * that id.
     */
    private val moreButton: View = itemView.findViewById(R.id.more)!!
    private val titleText: TextView = itemView.findViewById(R.id.title)!!
    private val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)!!

    fun bind(bugReport: BugReport, callback: BugReportSelectedCallback) {
        this.titleText.text = bugReport.name
        Glide.with(this.itemView).load(bugReport.screenshotFile).centerCrop().into(thumbnail)
        // The listener is replaced on every bind, so a recycled row acts on the report it now
        // shows.
        moreButton.setOnClickListener {
            showOptionsDialog(this@BugReportViewHolder, callback, bugReport, it)
        }
    }

    private fun showOptionsDialog(
        holder: BugReportViewHolder,
        callback: BugReportSelectedCallback,
        bugReport: BugReport,
        destView: View
    ) {
        val items = mutableListOf<Item>()
        items.add(Item(R.string.action_archive) {
            callback.onBugReportArchived(bugReport)
        })
        items.add(Item(R.string.action_delete) {
            callback.onBugReportDeleted(bugReport)
        })
        // The labels follow the order of items, so index i from the dialog picks items[i]; tapping
        // the second label (i = 1) runs delete.
        val stringItems = items.map { holder.itemView.context.getString(it.name) }
        val stringsItems = stringItems.toTypedArray()
        // Because the dialog is cancelable, it can close without any callback firing.
        MaterialAlertDialogBuilder(holder.itemView.context)
            .setTitle(R.string.app_name)
            .setCancelable(true)
            .setItems(stringsItems) { di: DialogInterface, i: Int ->
                items[i].onClick.invoke()
            }.create().show()
    }

    /**
     * name holds a string resource id, which becomes text only when the dialog is built.
     */
    data class Item(val name: Int, val onClick: () -> Unit)
}
