/*
 * Runs one live watch face editing session: a tab-driven pager of edit pages, a preview panel, and
 * a save button that commits the edit. The flow starts when the shared center view model emits a
 * favorite watch face. One second later the fragment asks the edit view model to start editing. A
 * true editingStarted attaches slot and style observers that feed the pager, and false shows a
 * toast and goes back. Saving clears keepEditing so onDestroyView does not discard the session,
 * and any other exit discards it and clears the edit view model's data.
 */
package com.torsazo.companion.aw.wear3.watchface.edit

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor
import com.google.android.material.tabs.TabLayoutMediator
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel
import com.torsazo.companion.aw.wear3.watchface.databinding.FragmentWatchfaceEditBinding
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationSlot
import androidx.navigation.fragment.findNavController
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting as Style
import app.notifications.ToastUtil
import watchfacecenter.Colors
import watchfacecenter.Strings
import app.res.idsB.WatchfaceItem
import model.FavoriteWatchFace

class WatchfaceEditFrg : HiltWatchfaceEditFragment<FragmentWatchfaceEditBinding>(FragmentWatchfaceEditBinding::inflate) {
    /**
     * Both view models are activity-scoped, so their LiveData can outlive this view and already
     * hold values when it is recreated.
     */
    private val watchfaceViewModel by activityViewModels<WatchfaceCenterViewModel>()

    private val editViewModel by activityViewModels<EditWatchfaceViewModel>()

    /**
     * Every delayed post goes through this handler so onDestroyView can cancel pending editor
     * starts and retries together.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private lateinit var pagerAdapter: EditPageAdapter

    /**
     * Reset to true in onViewCreated, this makes each view creation schedule applyWatchface at
     * most once, even when currentWatchface emits again.
     */
    private var shouldRefresh = true

    /**
     * Only applyWatchface sets this to true. Until then the editing, slot and style observers
     * ignore emissions, including stale values held by the activity-scoped view model.
     */
    private var isBound = false

    /**
     * Stays true unless the save button was pressed, and while true, onDestroyView discards the
     * editing session.
     */
    private var keepEditing = true

    private var isRoot = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Written by newInstance, this decides whether back finishes the activity or only pops the
        // navigation stack.
        isRoot = arguments?.getBoolean("as_root") ?: false
    }

    override fun onDestroyView() {
        // Cancelling first stops a queued applyWatchface from starting a new session after the
        // current one is discarded.
        mainHandler.removeCallbacksAndMessages(null)
        if (keepEditing) {
            editViewModel.discardEditing()
        }

        // These observers are stored in fields and attached only after editing starts, so they are
        // removed here explicitly before the view model data is cleared.
        editViewModel.slots.removeObserver(slotsObserver)
        editViewModel.styles.removeObserver(stylesObserver)
        editViewModel.clearData()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shouldRefresh = true

        binding.topBar.setOnBackClickListener {
            if (isRoot) {
                requireActivity().finish()
            } else {
                findNavController().navigateUp()
            }
        }

        binding.refreshLayout.run {
            setColorSchemeResources(Colors.refreshIndicator)
            isRefreshing = true
        }

        pagerAdapter = EditPageAdapter(requireContext(), childFragmentManager, lifecycle)
        // 禁止手动滑动
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = pagerAdapter
        binding.pager.setPageTransformer { _, _ ->
        }

        TabLayoutMediator(
            binding.tabBar.tabLayout,
            binding.pager,
            true
        ) { tab, position ->
            tab.text = pagerAdapter.getPageTitle(position)
            // Runs for every tab the mediator configures, so the action button becomes visible
            // once any tab exists.
            binding.tabBar.actionButton.visibility = View.VISIBLE
        }.attach()

        binding.tabBar.actionButton.setOnClickListener {
            editViewModel.requestFinish()
        }

        editViewModel.previewImage.observe(viewLifecycleOwner) {
            Logger.log(
                "WatchfaceEditFrg",
                "Got screenshot"
            )
            // This and the watch face preview observer below write to the same image view, so
            // whichever emits last is shown.
            binding.tabBar.previewPanel.previewImage.setImageDrawable(it)
        }

        binding.tabBar.previewPanel.saveButton.setOnClickListener {
            keepEditing = false
            // A null result means there is nothing to wait for, so the fragment leaves at once.
            // Otherwise it leaves when the result arrives, whether isSuccess is true or false,
            // which is only logged.
            val saveResult = editViewModel.finishEditing()
            if (saveResult == null) {
                activity?.onBackPressed()
            } else {
                saveResult.subscribe { response ->
                    Logger.logFormatted(
                        "WatchfaceEditFrg",
                        "save watchface success: %s",
                        response.isSuccess()
                    )
                    activity?.onBackPressed()
                }
            }
        }

        // Either the slots or the styles arriving ends the initial loading state and disables
        // pull-to-refresh, since the refresh gesture is not used to reload.
        slotsObserver = Observer { slots ->
            if (!isBound) return@Observer
            binding.refreshLayout.isRefreshing = false
            binding.refreshLayout.isEnabled = false
            pagerAdapter.setSlots(slots)
        }

        stylesObserver = Observer { styles ->
            if (!isBound) return@Observer
            binding.refreshLayout.isRefreshing = false
            binding.refreshLayout.isEnabled = false
            pagerAdapter.setStyles(styles)
        }

        editViewModel.editingStarted.observe(viewLifecycleOwner) {
            if (!isBound) return@observe
            if (!it) {
                // 出错了，回退
                binding.refreshLayout.isRefreshing = false
                binding.refreshLayout.isEnabled = false
                ToastUtil.show(Strings.editingFailed)
                requireActivity().onBackPressed()
            } else {
                // The slot and style observers are attached only after editing has started, so the
                // pager is never filled from a session that failed to start.
                editViewModel.slots.observe(viewLifecycleOwner, slotsObserver)
                editViewModel.styles.observe(viewLifecycleOwner, stylesObserver)
            }
        }

        watchfaceViewModel.currentWatchface.observe(viewLifecycleOwner) { watchfaceItem ->
            if (watchfaceItem is WatchfaceItem) {
                binding.tabBar.previewPanel.nameText.text = watchfaceItem.getName()

                // A new preview observer is added for each currentWatchface emission, all tied to
                // the view lifecycle.
                watchfaceItem.watchface.recyclablePreview.get().toLiveData().observe(viewLifecycleOwner) {
                    if (it.isPresent) {
                        binding.tabBar.previewPanel.previewImage.setImageDrawable(it.get())
                    }
                }

                val watchface = watchfaceItem.watchface
                if (watchface is FavoriteWatchFace) {
                    if (shouldRefresh) {
                        shouldRefresh = false
                        // The editor start waits 1000 ms after the first favorite watch face
                        // emission of this view.
                        mainHandler.postDelayed({
                            applyWatchface(watchface)
                        }, 1000)
                    }
                }
            }
        }
    }

    private lateinit var stylesObserver: Observer<List<Style>>
    private lateinit var slotsObserver: Observer<List<ComplicationSlot>>

    private fun applyWatchface(watchface: FavoriteWatchFace) {
        isBound = true
        val liveEditor = watchface.liveEditor
        if (liveEditor == null) {
            ToastUtil.show(Strings.editorUnavailable)
            requireActivity().finish()
        } else {
            // If the editor is already in IS_EDITING, it is stopped and checked again every 1000
            // ms until it leaves that state. The loop ends early if the view is destroyed, because
            // the handler's posts are cancelled.
            if (liveEditor.editingState.currentValue != LiveWatchFaceEditor.EditingState.IS_EDITING) {
                editViewModel.startEditing(liveEditor)
            } else {
                // The editor is still busy; stop it and retry shortly
                liveEditor.stopEditing(false)
                mainHandler.postDelayed({
                    applyWatchface(watchface)
                }, 1000)
            }
        }
    }

    companion object {
        /**
         * The flag stored here is read back in onCreate as isRoot.
         */
        fun newInstance(asRoot: Boolean): Fragment = WatchfaceEditFrg().apply {
            arguments = Bundle().apply {
                putBoolean("as_root", asRoot)
            }
        }
    }
}
