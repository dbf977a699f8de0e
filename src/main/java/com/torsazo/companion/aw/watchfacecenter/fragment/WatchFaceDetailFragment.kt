/*
 * Shows the name and preview of an image watch face. newInstance stores an optional face and an
 * as_root flag. onViewCreated draws that face first, then redraws whenever the shared view model's
 * active face changes. The view model comes from activityViewModels, so this page sees the same
 * active face as the activity's other fragments.
 */
package com.torsazo.companion.aw.watchfacecenter.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.torsazo.companion.R
import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel
import com.torsazo.companion.aw.watchfacecenter.widget.WatchfaceCenterTopBar
import watchface.WatchfaceInfo

/**
 * The detail page of an image (photo) watch face, which has no style editor: its preview and name,
 * following the watch's active face. Back closes the screen when the page is its root.
 */
class WatchFaceDetailFragment : Fragment(R.layout.fragment_image_watchface_detail) {
    private val viewModel: WatchfaceCenterViewModel by activityViewModels()
    /**
     * Set only by newInstance and kept outside the arguments bundle; null when the fragment was
     * created any other way.
     */
    private var watchface: WatchfaceInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<WatchfaceCenterTopBar>(R.id.top_bar).setOnBackClickListener {
            // Only an explicit as_root true finishes the activity; false, a missing key or null
            // arguments all fall through to the normal back dispatch.
            if (arguments?.getBoolean("as_root") == true) {
                requireActivity().finish()
            } else {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // Draws the face handed in at creation right away, before the view model delivers
        // anything.
        watchface?.let { show(view, it) }
        // Reading currentWatchface starts the manager's observation on first use. If the active
        // face already has a value, LiveData delivers it once observing starts, replacing the face
        // drawn above. The observer is tied to the view lifecycle, so it stops at onDestroyView.
        viewModel.currentWatchface.observe(viewLifecycleOwner) { show(view, it) }
    }

    private fun show(view: View, face: WatchfaceInfo) {
        view.requireViewById<TextView>(R.id.name_text).text = face.getName()
        face.setPreviewImage(view.requireViewById<ImageView>(R.id.preview_image))
    }

    companion object {
        fun newInstance(watchface: WatchfaceInfo?, asRoot: Boolean): Fragment =
            WatchFaceDetailFragment().also {
                it.watchface = watchface
                it.arguments = bundleOf("as_root" to asRoot)
            }
    }
}
