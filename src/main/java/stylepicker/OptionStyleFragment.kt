package stylepicker

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import viewbinding.viewBinding
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.StyleOption
import com.torsazo.companion.aw.wear3.watchface.databinding.FragmentListStyleBinding
import com.torsazo.companion.aw.wear3.watchface.edit.EditFactorFragment
import app.res.idsB.LayoutIds

/**
 * Same flow as ListStyleFragment, but items go through StyleOptionAdapter, which draws only image
 * options.
 */
class OptionStyleFragment : EditFactorFragment(LayoutIds.LIST_STYLE) {
    private val viewBinding: FragmentListStyleBinding by viewBinding(FragmentListStyleBinding::bind)
    private lateinit var styleAdapter: StyleOptionAdapter

    private var selectedOption: StyleOption? = null

    private var initialOption: StyleOption? = null

    private fun isSelected(option: StyleOption): Boolean = selectedOption == option

    override fun initEditor(context: Context) {
        styleAdapter = StyleOptionAdapter(context, ::isSelected, ::onListStyleSet)
        viewBinding.recyclerView.adapter = styleAdapter
        viewBinding.recyclerView.layoutManager = GridLayoutManager(context, TOTAL_COLUMN)

        // Re-apply the initially shown option whenever the styles change.
        viewModel.styleChanges.observe(viewLifecycleOwner) {
            onListStyleSet(initialOption)
        }

        // initialOption is captured only here, and later selections never change it.
        viewModel.findStyle(styleId)?.also {
            selectedOption = it.currentOption
            initialOption = selectedOption
            styleAdapter.setOptions(it.options)
        }
    }

    /**
     * Null and the already-selected option are ignored, so re-applying the current option causes
     * no write.
     */
    private fun onListStyleSet(styleOption: StyleOption?) {
        if (styleOption == null) {
            return
        }
        if (styleOption == selectedOption) {
            return
        }
        viewModel.findStyle(styleId)?.also {
            // Set before notifying the adapter so that isSelected reports the new choice when
            // items rebind.
            selectedOption = styleOption
            viewModel.applyStyle(it, styleOption)
            styleAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val TOTAL_COLUMN = 5
    }
}
