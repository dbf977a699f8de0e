/*
 * Recycler adapter for bug reports. Each row is bound to its report and to the callback given at
 * construction, so row actions reach whoever created the adapter.
 */
package com.torsazo.companion.settings.system.developertools.bugreport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bugreport.BugReport
import com.torsazo.companion.settings.ResourceLayouts

class BugReportAdapter(private val selectedCallback: BugReportSelectedCallback)
    : RecyclerView.Adapter<BugReportViewHolder>() {

    /**
     * Starts empty, so no rows show until setBugReports is first called.
     */
    private var bugReports: MutableList<BugReport> = mutableListOf()

    override fun onBindViewHolder(holder: BugReportViewHolder, position: Int) {
        val report = bugReports[position]
        holder.bind(report, selectedCallback)
    }

    override fun getItemCount(): Int {
        return bugReports.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BugReportViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceLayouts.bugReportItem,
                parent, false)
        return BugReportViewHolder(view)
    }

    /**
     * Replaces the whole list and redraws every row rather than computing changes.
     */
    fun setBugReports(bugReportList: List<BugReport>) {
        bugReports = bugReportList as MutableList<BugReport>
        notifyDataSetChanged()
    }
}
