/*
 * Lists bug reports. The fragment observes its view model's reports, hands them to the adapter,
 * and shows the title only when the list is empty. It also acts as the adapter's callback, passing
 * delete and archive actions straight to the view model.
 */
package com.torsazo.companion.settings.system.developertools.bugreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import bugreport.BugReport
import app.notifications.DensityUtils
import app.mute.binding.SimpleListBinding
import decoration.SpacingItemDecoration

/**
 * Displays a list of bug reports.
 */
class BugReportFragment : InjectableBugReportFragment(), BugReportSelectedCallback {

    private val viewModel : BugReportViewModel by viewModels()

    private lateinit var binding: SimpleListBinding

    override fun onBugReportDeleted(bugReport: BugReport) {
        viewModel.deleteBugReport(bugReport)
    }

    override fun onBugReportArchived(bugReport: BugReport) {
        viewModel.archiveBugReport(bugReport)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SimpleListBinding.inflate(inflater)

        val adapter = BugReportAdapter(this)

        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(binding.list.context)
        // Adds 8dp of spacing on one side of each item, converted to pixels for the current screen
        // density. The other three sides get zero.
        binding.list.addItemDecoration(
            SpacingItemDecoration(0, 0, DensityUtils.dpToPx(8f), 0)
        )
        // Each new list replaces the adapter contents in full. Observation follows the view
        // lifecycle, so updates stop when the view is destroyed.
        viewModel.getBugReports().observe(viewLifecycleOwner, Observer {
            adapter.setBugReports(it)
            binding.title.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

}
