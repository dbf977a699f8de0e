package stylepicker

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import viewbinding.viewBinding
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.StyleOption
import com.torsazo.companion.aw.wear3.watchface.databinding.FragmentListStyleBinding
import com.torsazo.companion.aw.wear3.watchface.edit.EditFactorFragment
import app.res.idsB.LayoutIds

/**
 * Grid picker for one style. It remembers the option shown on entry so that it can be restored.
 */
class ListStyleFragment : EditFactorFragment(LayoutIds.LIST_STYLE) {
    private val viewBinding: FragmentListStyleBinding by viewBinding(FragmentListStyleBinding::bind)
    private lateinit var styleAdapter: ListStyleAdapter

    private var selectedOption: StyleOption? = null

    private var initialOption: StyleOption? = null

    private fun isSelected(option: StyleOption): Boolean = selectedOption == option

    override fun initEditor(context: Context) {
        styleAdapter = ListStyleAdapter(context, ::isSelected, ::onListStyleSet)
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
     * Null and the already-selected option are ignored, so repeated taps or re-applying the
     * current option cause no write.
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
