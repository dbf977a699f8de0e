/*
 * Builds the tile editing screen for one watch, whose id arrives as the "watch_id" argument that
 * newInstance sets. onCreateView passes that id to TilesViewModel, observes its three LiveData
 * streams and feeds each into TilesAdapter. The adapter drives a vertical RecyclerView. A
 * TileTouchCallback wrapped in an ItemTouchHelper reports drags to the adapter through
 * TileReorderListener.
 */
package com.torsazo.w3tiles

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentTilesBinding
import tiles.Tile
import tiles.TileType
import app.notifications.DensityUtils

class TilesFragment : BaseTilesFragment() {

  private lateinit var tilesViewModel: TilesViewModel

  private lateinit var binding: FragmentTilesBinding

  private lateinit var adapter: TilesAdapter

  private lateinit var itemTouchHelper: ItemTouchHelper

  /**
   * Filled from the arguments in onCreate, before onCreateView hands it to the view model.
   */
  private var watchId = ""

  private val activeTilesObserver = Observer<List<Tile>> {
    adapter.setActiveTiles(it)
  }

  private val availableTilesObserver = Observer<List<TileType>> {
    adapter.setAvailableTiles(it)
  }

  private val maxTilesObserver = Observer<Int> {
    adapter.setMaxTiles(it)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      watchId = (it.getString("watch_id").toString())
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentTilesBinding.inflate(layoutInflater, container, false)
    tilesViewModel = ViewModelProvider(this).get(TilesViewModel::class.java)
    // Must come before the LiveData properties are read, because they look up the watch by this
    // id.
    tilesViewModel.setWatchId(watchId)
    // When no watch or tiles model is found, the stream is null and that part stays unobserved.
    // Observers on the view lifecycle only receive values once it is started, which is after
    // adapter is assigned below.
    tilesViewModel.activeTiles?.observe(viewLifecycleOwner, activeTilesObserver)
    tilesViewModel.availableTileTypes?.observe(viewLifecycleOwner, availableTilesObserver)
    tilesViewModel.maxNumTiles?.observe(viewLifecycleOwner, maxTilesObserver)
    binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
    val smallPadding = DensityUtils.dpToPx(5f, context)
    val margin = DensityUtils.dpToPx(10f, context)
    val bottomMargin = DensityUtils.dpToPx(24f, context)
    binding.recyclerView.addItemDecoration(
      TileSpacingDecoration(
        margin,
        smallPadding,
        bottomMargin
      )
    )
    // The adapter needs the ItemTouchHelper to start drags from its handles, and the callback
    // needs the adapter as its listener. So the listener is set only after both exist.
    val tileCallback = TileTouchCallback()
    itemTouchHelper = ItemTouchHelper(tileCallback)
    adapter = TilesAdapter(tilesViewModel, itemTouchHelper)
    tileCallback.setListener(adapter)
    binding.recyclerView.adapter = adapter
    itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    return binding.root
  }

  private class TileSpacingDecoration(
    private val horizontalSpacing: Int,
    private val topSpacing: Int,
    private val bottomSpacing: Int
  ) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      val position = parent.getChildAdapterPosition(view)
      outRect.left = horizontalSpacing
      outRect.right = horizontalSpacing
      // Top gap only above the first row, bottom gap only below the last: with 9 items, position 8
      // gets bottomSpacing.
      outRect.top = if (position == 0) topSpacing else 0
      outRect.bottom =
        if (parent.adapter != null && position + 1 == parent.adapter!!
            .itemCount
        ) bottomSpacing else 0
    }
  }

  /**
   * Implemented by TilesAdapter and called by TileTouchCallback during drags.
   */
  interface TileReorderListener {
    fun isActivePosition(position: Int): Boolean
    fun onTileMoved(fromPosition: Int, toPosition: Int)
  }

  companion object {
    fun newInstance(watchId: String): TilesFragment {
      val args = Bundle()
      args.putString("watch_id", watchId)
      val fragment = TilesFragment()
      fragment.setArguments(args)
      return fragment
    }
  }
}
