/*
 * Runs a watchface search screen that starts with hot tags and the keyboard open, then fetches
 * results page by page into a two-column grid. A search can start from the keyboard action, the
 * search button or a hot tag. Each one goes through performSearch, which cancels earlier requests,
 * stores the trimmed keyword and resets the page counter before calling loadSearchResults. The
 * adapter's load-more callback then calls loadSearchResults again with the same keyword and page
 * fields. A first page with no items shows suggested keywords instead of results, and a tap on one
 * opens the category screen.
 */
package com.torsazo.companion.watchfacecenter.feature

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.watchface.PeerValueStore
import rx.subscriptions.CompositeSubscription
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.aw.watchfacecenter.ColorResources
import com.torsazo.companion.aw.watchfacecenter.DrawableResources
import com.torsazo.companion.aw.watchfacecenter.R2
import com.torsazo.companion.aw.watchfacecenter.databinding.FragmentWatchfaceSearchBinding
import com.torsazo.companion.aw.watchfacecenter.feature.adapter.WatchfaceCommonAdapter
import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel
import app.notifications.DensityUtils
import androidx.navigation.fragment.findNavController
import rx.android.schedulers.AndroidSchedulers
import ui.loadmore.CustomLoadMoreView
import nav.NavigationUtils

class WatchfaceSearchFrg :
    BaseBindingFragment<FragmentWatchfaceSearchBinding>(FragmentWatchfaceSearchBinding::inflate) {

    private lateinit var adapter: WatchfaceCommonAdapter

    /**
     * Zero-based index of the next page to request. It goes up only after a response with a
     * non-empty item list, so a failed load-more retries the same page.
     */
    private var page = 0
    /**
     * The dp values are converted to pixels once, when the fragment is constructed, and are reused
     * for tag chips and grid spacing.
     */
    private val horizontalPadding = DensityUtils.dp(16)
    private val topMargin = DensityUtils.dp(10)
    private val startMargin = DensityUtils.dp(8)
    private val verticalPadding = DensityUtils.dp(4)
    /**
     * Scoped to the activity, so the watchface picked here is still there when the detail screen
     * reads it.
     */
    private val viewModel: WatchfaceCenterViewModel by activityViewModels()
    /**
     * Holds every search subscription. It is cleared when a new search starts and when the view is
     * destroyed.
     */
    private val disposables = CompositeSubscription()
    /**
     * The trimmed query. Both a new search and each later load-more request send it.
     */
    private var keyword = ""

    /**
     * Lazy because requireActivity only works once the fragment is attached; the first call to
     * hideKeyboard is what fetches the service.
     */
    private val inputMethodManager by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
    }

    private fun hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(
            requireActivity().window.decorView.windowToken,
            0
        )
    }

    /**
     * Reads binding.recyclerView, so it can only run after the view is inflated, which is why
     * onViewCreated calls it.
     */
    private fun initAdapter() {
        adapter = WatchfaceCommonAdapter(
            requireActivity(),
            viewModel.getPeerId(),
            viewModel::onOperateClick,
            { watchface ->
                viewModel.selectWatchface(watchface)
                // The selection is stored in the shared view model before navigating, so the
                // detail screen can read it.
                findNavController().navigate(R2.id.phone_watchface_detail_frg)
            })
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setEnableLoadMore(true)

        // Each scroll to the end requests the current page for the current keyword, so the next
        // page follows from the value page holds at that moment.
        adapter.setOnLoadMoreListener({
            Logger.d("WatchfaceSearchFrg", "load more ...")
            loadSearchResults()
        }, binding.recyclerView)
    }

    private fun initListeners() {
        // Reacts to the keyboard's search action or to a hardware Enter key-down. The listener
        // returns true in every case, so the editor action is always consumed.
        binding.etKeyword.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER &&
                event.action == KeyEvent.ACTION_DOWN
            ) {
                val text = binding.etKeyword.text.toString()
                // An empty or blank field shows an inline error instead of searching.
                if (text.isBlank()) {
                    binding.etKeyword.requestFocus()
                    binding.etKeyword.error = resources.getString(R2.string.search_keyword_empty)
                } else {
                    performSearch(text)
                }
            }
            true
        }
        binding.etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateClearButton()
            }
        })
        // When the field regains focus, this brings back the clear button that resetSearchInput
        // hid, as long as the field still has text.
        binding.etKeyword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                updateClearButton()
            }
        }
        // The button clears the field. The text watcher then hides the button again, and focus
        // returns so the user can type a new query.
        binding.backButton.setOnClickListener {
            binding.etKeyword.setText("")
            binding.etKeyword.requestFocus()
        }
    }

    /**
     * Response handling has four paths. A non-zero code marks load-more as failed. An empty list
     * on a later page ends paging. An empty list on page 0 clears the grid and shows the
     * suggestion row. Any other case shows items and advances the page. For example, page 0
     * returns 10 items with hasMore true: setNewData runs, load-more completes and page becomes 1.
     * If page 1 then comes back empty, loadMoreEnd runs and page stays 1.
     */
    private fun loadSearchResults() {
        disposables.add(
            viewModel.search(keyword, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.code() != 0) {
                            adapter.loadMoreFail()
                            return@subscribe
                        }
                        if (page > 0 && response.data()?.items()?.isEmpty() == true) {
                            adapter.loadMoreEnd()
                            return@subscribe
                        }
                        if (response.data()?.items()?.isEmpty() == true) {
                            adapter.setNewData(mutableListOf())
                            adapter.loadMoreEnd()
                            binding.secondRow.visibility = View.VISIBLE
                            binding.firstRow.visibility = View.GONE
                            val categories = binding.flexCategories
                            // Clears the chips from an earlier empty search so suggestions do not
                            // pile up.
                            categories.removeAllViews()
                            response.data()?.keywords()?.forEach { category ->
                                val textView = TextView(context)
                                textView.background = ContextCompat.getDrawable(
                                    textView.context,
                                    DrawableResources.suggest_tag_bg
                                )
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        textView.context,
                                        ColorResources.suggest_tag_text
                                    )
                                )
                                textView.text = category
                                textView.textSize = 12f
                                textView.setPadding(
                                    horizontalPadding.toInt(),
                                    verticalPadding.toInt(),
                                    horizontalPadding.toInt(),
                                    verticalPadding.toInt()
                                )
                                textView.layoutParams =
                                    ViewGroup.MarginLayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        setMargins(
                                            startMargin.toInt(),
                                            topMargin.toInt(),
                                            0,
                                            0
                                        )
                                    }
                                textView.setOnClickListener {
                                    // The chosen keyword is passed to the category screen under
                                    // the "tag" argument.
                                    NavigationUtils.navController(textView).navigate(
                                        R2.id.action_search_to_category,
                                        bundleOf("tag" to category)
                                    )
                                }
                                categories.addView(textView)
                            }
                        } else {
                            // The hot-tag and suggestion rows are hidden only on the first page,
                            // since later pages just append to a grid that is already showing.
                            if (page == 0) {
                                binding.secondRow.visibility = View.GONE
                                binding.firstRow.visibility = View.GONE
                            }
                            // A null item list skips the adapter update, but the paging state
                            // below is still updated.
                            response.data()?.items()?.let { list ->
                                if (page == 0) {
                                    adapter.setNewData(list)
                                } else {
                                    adapter.addData(list)
                                }
                            }
                            if (response.data()?.hasMore() != true) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                            page++
                        }
                    },
                    this::onLoadError
                )
        )
    }

    /**
     * Stream errors, including those on the first page, are shown through the load-more failure
     * state.
     */
    private fun onLoadError(throwable: Throwable) {
        Logger.e("WatchfaceSearchFrg", throwable.message)
        adapter.loadMoreFail()
    }

    /**
     * The order matters. Clearing the subscriptions before resetting page and keyword stops a late
     * response from the old query from appending items or advancing the new page count.
     */
    private fun performSearch(text: String) {
        hideKeyboard()
        resetSearchInput()
        disposables.clear()
        // Saves the text as given. From the keyboard it is untrimmed; from the button or a hot tag
        // it is trimmed.
        viewModel.saveSearchHistory(text)
        keyword = text.trim()
        page = 0
        loadSearchResults()
    }

    private fun resetSearchInput() {
        binding.etKeyword.clearFocus()
        binding.backButton.visibility = View.INVISIBLE
    }

    private fun updateClearButton() {
        // TextUtils.isEmpty checks only for null or zero length, so text made only of spaces still
        // shows the button.
        binding.backButton.visibility = if (TextUtils.isEmpty(binding.etKeyword.text)) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Clearing the subscriptions before the view goes away keeps pending callbacks from touching
     * binding after it is gone.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.topBar) {
            setOnBackClickListener {
                NavigationUtils.navController(this).navigateUp()
            }
        }
        // Focus and the soft keyboard are requested at once, so the screen opens ready to type.
        binding.etKeyword.requestFocus()
        ContextCompat.getSystemService(
            requireContext(),
            InputMethodManager::class.java
        )?.showSoftInput(binding.etKeyword, InputMethodManager.SHOW_IMPLICIT)
        initListeners()
        initAdapter()
        binding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Spacing of the two-column grid, based on the span an item sits in
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val layoutParams =
                    view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                val position = layoutParams.spanIndex
                layoutParams.isFullSpan
                parent.adapter?.itemCount
                outRect.left =
                    if (position == 0) horizontalPadding.toInt() else startMargin.toInt()
                outRect.top =
                    if (parent.getChildAdapterPosition(view) < 2) horizontalPadding.toInt() else startMargin.toInt()
                outRect.right =
                    if (position == 1) horizontalPadding.toInt() else startMargin.toInt()
                outRect.bottom = 0
            }
        })
        binding.recyclerView.adapter = adapter
        // Hot tags come from the view model. If there are none, the first row keeps the visibility
        // set in the layout.
        viewModel.hotTags()?.items()?.let {
            binding.firstRow.visibility = View.VISIBLE
            for (tag in it) {
                binding.flexTags.addView(
                    TextView(context).apply {
                        background = ContextCompat.getDrawable(context, DrawableResources.history_tag_bg)
                        setTextColor(ContextCompat.getColor(context, ColorResources.history_tag_text))
                        textSize = 12f
                        text = tag
                        // Fills the field with the tag, puts the cursor at the end and searches
                        // for it.
                        setOnClickListener {
                            binding.etKeyword.setText(tag)
                            binding.etKeyword.setSelection(tag.length)
                            performSearch(tag)
                        }
                        setPadding(
                            horizontalPadding.toInt(),
                            verticalPadding.toInt(),
                            horizontalPadding.toInt(),
                            verticalPadding.toInt()
                        )
                        layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(
                                startMargin.toInt(),
                                topMargin.toInt(),
                                0,
                                0
                            )
                        }
                    })
            }
        }
        binding.searchButton.setOnClickListener {
            // Blank input is ignored here without a message, unlike the keyboard action, which
            // shows an inline error.
            binding.etKeyword.text.toString().trim().takeIf { it.isNotBlank() }
                ?.let { text ->
                    performSearch(text)
                }
        }
        // Redraws every grid item whenever the peer channel value changes. The observer is tied to
        // the view lifecycle, so it stops when the view is destroyed.
        PeerValueStore.mChannelLiveData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    companion object
}
