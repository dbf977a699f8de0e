/*
 * Shows one style's options as image tiles in a five-column grid and applies the tapped option to
 * the style. The selection lives here, and StyleOptionAdapter reads it through isSelected as it
 * binds. Both the first load and each style change reset the selection to the style's current
 * option and replace the adapter's list.
 */
package stylepicker

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import viewbinding.viewBinding
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.StyleOption
import com.torsazo.companion.aw.wear3.watchface.databinding.FragmentListStyleBinding
import com.torsazo.companion.aw.wear3.watchface.edit.EditFactorFragment
import app.res.idsB.LayoutIds

class OptionStyleFragment : EditFactorFragment(LayoutIds.LIST_STYLE) {
    private val viewBinding: FragmentListStyleBinding by viewBinding(FragmentListStyleBinding::bind)
    private lateinit var styleAdapter: StyleOptionAdapter

    private var selectedOption: StyleOption? = null

    private fun isSelected(option: StyleOption): Boolean = selectedOption == option

    override fun initEditor(context: Context) {
        styleAdapter = StyleOptionAdapter(context, ::isSelected, ::onListStyleSet)
        viewBinding.recyclerView.adapter = styleAdapter
        viewBinding.recyclerView.layoutManager = GridLayoutManager(context, TOTAL_COLUMN)

        // Refresh the options and the shown selection from the current style whenever the watch
        // changes the styles.
        viewModel.styleChanges.observe(viewLifecycleOwner) {
            viewModel.findStyle(styleId)?.also { style ->
                selectedOption = style.currentOption
                styleAdapter.setOptions(style.options)
            }
        }

        viewModel.findStyle(styleId)?.also {
            selectedOption = it.currentOption
            styleAdapter.setOptions(it.options)
        }
    }

    private fun onListStyleSet(styleOption: StyleOption?) {
        if (styleOption == null) {
            return
        }
        // Re-tapping the selected tile sends nothing to the watch.
        if (styleOption == selectedOption) {
            return
        }
        viewModel.findStyle(styleId)?.also {
            // The selection is set before notifyDataSetChanged so every rebound tile compares
            // against the new choice; if findStyle returns null, the selection stays as it was.
            selectedOption = styleOption
            viewModel.applyStyle(it, styleOption)
            styleAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * With 12 options the grid shows rows of 5, 5 and 2.
         */
        private const val TOTAL_COLUMN = 5
    }
}
