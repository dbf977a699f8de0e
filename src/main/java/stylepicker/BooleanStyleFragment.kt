/*
 * Shows one boolean watch-face style as a titled toggle and applies the matching option whenever
 * the user flips it. If the style cannot be found, or its current option is not a boolean one, the
 * toggle is left unbound.
 */
package stylepicker

import android.content.Context
import viewbinding.viewBinding
import com.torsazo.companion.aw.wear3.watchface.databinding.FragmentBooleanStyleBinding
import com.torsazo.companion.aw.wear3.watchface.edit.EditFactorFragment
import app.res.idsB.LayoutIds

class BooleanStyleFragment : EditFactorFragment(LayoutIds.BOOLEAN_STYLE) {
    private val viewBinding: FragmentBooleanStyleBinding by viewBinding(FragmentBooleanStyleBinding::bind)

    private fun bindStyle() {
        val option = viewModel.findStyle(styleId) ?: return
        with(viewBinding) {
            title.setText(option.displayName)
            (option.currentOption as? com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanStyleOption)?.let {
                // The value is set before the listener is attached, so showing the current value
                // does not apply the style again.
                toggle.isChecked = it.value
                // Checked selects the first option, unchecked the second.
                toggle.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.applyStyle(option, option.options[if (isChecked) 0 else 1])
                }
            }
        }
    }

    override fun initEditor(context: Context) {
        bindStyle()
    }
}
