/*
 * Shows the account transfer screen of the setup flow, with a skip button and a transfer button,
 * and hands the outcome to TorsazoAccountTransferViewModel. onCreate sets up shared-element
 * container transforms, sends back presses to the view model's showIfRequired, and binds the
 * injected NavController to setupNavigator. onCreateView inflates the binding, registers the share
 * view, turns emulator mode off and loads the pair image. Transfer turns emulator mode on, runs
 * the clean-up and swaps the buttons for a progress bar. About a second later a check icon fades
 * in, and setup finishes after a further 800 ms.
 */
package com.torsazo.setup.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import app.ui.binding.ToolbarBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import javax.inject.Provider
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import media.ImageUrls
import androidx.navigation.NavController
import com.google.android.material.transition.MaterialContainerTransform

class TorsazoAccountTransferFragment : SetupFragment() {

    private val viewModel: TorsazoAccountTransferViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both transforms target only R.id.container_page, use a transparent scrim (colour 0) and
        // last 1200 ms.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            setScrimColor(0)
            addTarget(R.id.container_page)
            setDuration(1200L)
        }
        sharedElementReturnTransition = MaterialContainerTransform().apply {
            setScrimColor(0)
            addTarget(R.id.container_page)
            setDuration(1200L)
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The callback is registered with the fragment as lifecycle owner, so it is dropped when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.showIfRequired(requireActivity())
        }

        // navController must already be injected here, or reading the lateinit provider throws.
        setupNavigator.bindNavController(navController.get())
    }

    /**
     * This is assigned in onCreateView, and the click handlers and the launched coroutine read it,
     * so they depend on the view existing.
     */
    lateinit var binding: ToolbarBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarBinding.inflate(inflater)
        setupNavigator.setShareWatchView(binding.endIcon)
        // Each view creation resets this to false, and only the transfer click sets it to true.
        setupNavigator.isEmulatorMode = false

        loadPairImage()

        // actionButton skips setup, while menuButton starts the transfer.
        binding.actionButton.setOnClickListener { view -> onSkipClicked(view) }
        binding.menuButton.setOnClickListener { view -> onTransferClicked(view) }

        return binding.root
    }

    @Inject
    lateinit var navController: Provider<NavController>

    private fun onSkipClicked(view: View) {
        viewModel.skipSetup()
    }

    private fun onTransferClicked(view: View) {
        setupNavigator.isEmulatorMode = true
        viewModel.cleanUp()
        binding.menuButton.visibility = View.INVISIBLE
        binding.actionButton.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        // The icon is made transparent so that the check drawable can fade in from 0 to 1.
        binding.startIcon.alpha = 0f

        // The coroutine is scoped to the view lifecycle, so if the view is destroyed mid-sequence
        // the delays and finishSetup are cancelled. A full run takes about 1800 ms from the click
        // to finishSetup.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            binding.progressBar.visibility = View.INVISIBLE
            binding.startIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.userinfo_lottie_check)
            )
            binding.startIcon.animate().alpha(1f).setDuration(400).start()
            delay(800)
            viewModel.finishSetup()
        }
    }

    private fun loadPairImage() {
        // With no URL, Glide is not called and startIcon keeps the image it was inflated with.
        ImageUrls.pairImageUrl()?.also {
            val image = it
            Glide.with(requireActivity())
                .load(image)
                .placeholder(R.drawable.userinfo_screen_animation_transparent)
                .transform(CircleCrop())
                .into(binding.startIcon)
        }
    }

    companion object {
    }
}
