package com.torsazo.companion.settings.system.about

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.WatchApiViewModel
import app.mute.binding.TwoTextItemBinding
import javax.inject.Inject
import settingfragment.BaseSettingFragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController

class AboutSettingFragment : BaseSettingFragment() {
    lateinit var binding: TwoTextItemBinding

    @Inject
    lateinit var watchViewModelFactory: WatchApiViewModel.AssistedFactory
    val viewModel: WatchApiViewModel by viewModels {
        // The `!!` means the hosting activity's intent must carry "extra.id". The view model is
        // created lazily, so a missing extra throws on first access, in onCreateView.
        WatchApiViewModel.provideFactory(watchViewModelFactory, requireActivity().intent.getStringExtra("extra.id")!!)
    }

    private fun openWatchLicenses(view: View) {
        val request = NavDeepLinkRequest.Builder.fromUri(Uri.parse("referencecompanion://watchLicenses")).build()
        findNavController().navigate(request)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TwoTextItemBinding.inflate(inflater)
        binding.title.setOnClickListener(::openWatchLicenses)

        // If versionInfo is null, the subtitle keeps its inflated text. Using viewLifecycleOwner
        // stops updates once this view is destroyed.
        viewModel.versionInfo?.observe(
            viewLifecycleOwner
        ) { watchVersionInfo ->
            binding.subtitle.text = getString(
                ProfileStrings.watchVersionFormat, watchVersionInfo.buildNumber
            )
        }

        return binding.root
    }
}
