/*
 * Builds a two-row developer screen. Tapping the secondary text asks the watch view model for a
 * bug report and shows a toast for success or failure. Tapping the title text navigates to the bug
 * report list through a deep link.
 */
package com.torsazo.companion.settings.system.developertools

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.torsazo.companion.settings.ProfileStrings
import app.notifications.ToastUtil
import app.mute.binding.TwoTextRowBinding
import settingui.BaseSettingFragment

class DeveloperToolsSettingFragment : BaseSettingFragment() {

    companion object {
        private const val BUG_REPORT_DEEP_LINK = "referencecompanion://bugReport"
    }

    /**
     * Shared by every request. Despite its name, it shows a toast on success as well as on
     * failure.
     */
    private val failureObserver = Observer<SuccessOrFailure> { result -> showResultToast(result) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = TwoTextRowBinding.inflate(inflater)

        binding.secondaryText.setOnClickListener {
            // Each tap attaches the observer to the LiveData returned by that call, tied to the
            // view lifecycle, so a toast can only appear while the view exists.
            watchViewModel.requestBugReport2().observe(viewLifecycleOwner, failureObserver)
        }

        binding.titleText.setOnClickListener {
            // The navigation graph must declare this URI, or navigate throws.
            val request = NavDeepLinkRequest.Builder.fromUri(Uri.parse(BUG_REPORT_DEEP_LINK)).build()
            findNavController().navigate(request)
        }

        return binding.root
    }

    private fun showResultToast(result: SuccessOrFailure) {
        val messageId = if (result.isSuccess()) ProfileStrings.actionSucceeded
        else ProfileStrings.actionFailed

        ToastUtil.show(messageId)
    }
}
