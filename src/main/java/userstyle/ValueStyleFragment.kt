/*
 * Fills the range-style page from the view model's style and sends the chosen value back through
 * the view model once the user lets go. The style is looked up by styleId and the slider is set up
 * by the style's kind; any other kind gets no slider setup and no listener.
 */
package userstyle

import android.content.Context
import android.widget.TextView
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeUserStyleSetting
import com.google.android.material.slider.Slider
import com.torsazo.companion.R
import com.torsazo.companion.aw.wear3.watchface.edit.EditFactorFragment

/**
 * The page of a range style (a decimal or whole-number value): a slider from the style's minimum
 * to its maximum, starting at the current value; letting go of it sets the value on the watch.
 */
class ValueStyleFragment : EditFactorFragment(R.layout.fragment_value_style) {
    override fun initEditor(context: Context) {
        // With no style for styleId the page keeps its layout as it is, with no title and no
        // listener.
        val style = viewModel.findStyle(styleId) ?: return
        requireView().requireViewById<TextView>(R.id.title).text = style.displayName
        val slider = requireView().requireViewById<Slider>(R.id.slider)
        when (style) {
            is DoubleRangeUserStyleSetting -> {
                slider.valueFrom = style.minimumValue.toFloat()
                slider.valueTo = style.maximumValue.toFloat()
                // If the current option is not a decimal option, the style's default value is
                // shown instead.
                slider.value = ((style.currentOption as? DoubleRangeStyleOption)?.value ?: style.defaultValue).toFloat()
            }
            is LongRangeUserStyleSetting -> {
                slider.valueFrom = style.minimumValue.toFloat()
                slider.valueTo = style.maximumValue.toFloat()
                // A step of 1 makes the slider snap to whole numbers, so the toLong in the
                // listener drops no fraction: 7.0 becomes 7.
                slider.stepSize = 1f
                slider.value = ((style.currentOption as? LongRangeStyleOption)?.value ?: style.defaultValue).toFloat()
            }
            else -> return
        }
        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            // Only the release writes the value, so dragging from 2 to 9 sends one option for 9,
            // not one for each position passed.
            override fun onStopTrackingTouch(slider: Slider) {
                val option = if (style is LongRangeUserStyleSetting) {
                    LongRangeStyleOption(slider.value.toLong())
                } else {
                    DoubleRangeStyleOption(slider.value.toDouble())
                }
                viewModel.applyStyle(style, option)
            }
        })
    }
}
