package complication.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationProvider
import com.torsazo.companion.aw.wear3.watchface.R
import com.torsazo.companion.aw.wear3.watchface.databinding.FragmentComplicationListBinding
import com.torsazo.companion.aw.wear3.watchface.edit.EditFactorFragment
import viewbinding.viewBinding

/**
 * A Fragment displaying a list of available complications for selection in a watchface editor.
 * Users can select a complication that will be used for a specific slot on the watchface.
 */
class ComplicationListFragment : EditFactorFragment(R.layout.fragment_complication_list) {
    private val viewBinding by viewBinding(FragmentComplicationListBinding::bind)
    private var selectedProvider: ComplicationProvider? = null

    private lateinit var complicationAdapter: ComplicationAdapter

    /**
     * Matches by component name, so another instance of the same provider still counts as
     * selected.
     */
    private fun isCurrentComplication(provider: ComplicationProvider): Boolean {
        return selectedProvider?.componentName == provider.componentName
    }

    // A null provider falls back to the slot's current provider.
    private fun onComplicationSet(provider: ComplicationProvider?) {
        val complicationSlot = viewModel.findSlot(slotId)
        if (complicationSlot != null) {
            // Returns without change when neither a provider nor the slot's current provider
            // exists.
            val selected = provider ?: complicationSlot.currentComplication.provider ?: return
            // Skips reselecting the same provider, avoiding a redundant update and full list
            // refresh.
            if (selected == selectedProvider) {
                return
            }
            selectedProvider = selected
            viewModel.setComplication(complicationSlot, selected)
            // Every cell is rebound so the selection highlight moves to the new provider.
            viewBinding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun initEditor(context: Context) {
        complicationAdapter = ComplicationAdapter(
            context, arrayListOf(), ::isCurrentComplication, ::onComplicationSet
        )

        viewBinding.recyclerView.apply {
            // Four columns; updateValues pads to this width and the span lookup gives four spans
            // to the last two items.
            val layoutManager = GridLayoutManager(context, 4)
            layoutManager.spanSizeLookup = ComplicationSpanSizeLookup(this)
            this.layoutManager = layoutManager
            this.adapter = complicationAdapter
        }

        // The slot's current provider shows as selected whenever the watch changes the slots.
        viewModel.complicationsChanged().observe(viewLifecycleOwner) {
            viewModel.findSlot(slotId)?.let { complicationSlot ->
                selectedProvider = complicationSlot.currentComplication.provider
                viewBinding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
        viewModel.findSlot(slotId)?.let { complicationSlot ->
            // Seeding the selection makes the current provider appear selected on first bind.
            selectedProvider = complicationSlot.currentComplication.provider
            complicationAdapter.updateValues(complicationSlot.providerApps)
        }
    }

    companion object {

    }
}
