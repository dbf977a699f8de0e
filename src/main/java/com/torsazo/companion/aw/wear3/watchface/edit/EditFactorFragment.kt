/*
 * Editor pages read their slot or style id from arguments in onCreate, then build their editor
 * through initEditor once the view exists, sharing the activity's EditWatchfaceViewModel.
 */
package com.torsazo.companion.aw.wear3.watchface.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

abstract class EditFactorFragment(layoutResId: Int): Fragment(layoutResId) {
    protected val viewModel: EditWatchfaceViewModel by activityViewModels()
    protected var slotId: Int = -1
        private set
    protected var styleId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value is -1 only when there are no arguments; a bundle that lacks the key gives 0.
        slotId = arguments?.getInt("slot_id") ?: -1
        // Null without arguments, and empty if the key is absent.
        styleId = arguments?.getString("style_id", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEditor(requireContext())
    }

    protected abstract fun initEditor(context: Context)
}
