/*
 * Root page of the settings graph. It inflates its list layout and, once the view exists, wires
 * each row in PAGES to open its page through the activity's NavController.
 */
package com.torsazo.companion.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController

/**
 * The root of the settings graph: one row for each settings page of the watch.
 */
class MainSettingFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for ((row, destination) in PAGES) {
            // The !! makes a layout without one of the PAGES rows fail with a NullPointerException
            // when the page is shown, instead of leaving that row inert.
            view.findViewById<View>(row)!!.setOnClickListener { findNavController().navigate(destination) }
        }
    }

    /**
     * Rows are wired in map order; the accounts row opens googleAccountsSettingFragment and the
     * eSIM row opens communicationSettingFragment, so row and page names do not always match.
     */
    companion object {
        /** Each row and the page it opens. */
        private val PAGES = mapOf(
            R.id.display_row to R.id.displayFragment,
            R.id.notifications_row to R.id.notificationsFragment,
            R.id.sound_row to R.id.soundFragment,
            R.id.accessibility_row to R.id.accessibilityFragment,
            R.id.calendar_row to R.id.calendarFragment,
            R.id.privacy_row to R.id.privacyFragment,
            R.id.accounts_row to R.id.googleAccountsSettingFragment,
            R.id.sos_row to R.id.sosFragment,
            R.id.esim_row to R.id.communicationSettingFragment,
            R.id.system_row to R.id.systemFragment,
        )
    }
}
