/*
 * Collects a confirmation code on an eSIM setup step and passes it to ConfirmationCodeViewModel. A
 * text watcher keeps the clear icon and the submit button in step with whether the field holds any
 * non-blank text, and it wipes the subtitle on each edit. Submit sends the trimmed text. The clear
 * icon empties the field, which runs the watcher again. Back presses are swallowed and the host's
 * home button is turned off.
 */
package com.torsazo.companion.settings.esim.confirmationcode

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import fragment.BaseEsimFragment
import com.torsazo.companion.settings.esim.EsimStepsActivity
import app.mute.binding.InputFormBinding

class ConfirmationCodeFragment : BaseEsimFragment() {
    private val viewModel: ConfirmationCodeViewModel by viewModels()
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Clears any earlier subtitle text as soon as the field changes.
            binding.subtitleView.text = ""
            val text = binding.inputField.text
            // Whitespace-only input counts as empty. For example, "  " trims to "", so the icon is
            // hidden and submit is disabled, while " 12 " enables both.
            if (TextUtils.isEmpty(text.trim().toString())) {
                binding.iconView.visibility = View.GONE
                binding.submitButton.isEnabled = false
            } else {
                binding.iconView.visibility = View.VISIBLE
                binding.submitButton.isEnabled = true
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    /**
     * The watcher is attached only after this is assigned, so its callbacks never see it
     * uninitialized.
     */
    private lateinit var binding: InputFormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = InputFormBinding.inflate(inflater)
        binding.inputField.addTextChangedListener(textWatcher)
        (requireActivity() as? EsimStepsActivity)?.setHomeButtonEnabled(false)
        binding.submitButton.setOnClickListener { onConfirmClicked(it) }
        binding.iconView.setOnClickListener { onClearClicked(it) }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses are consumed and ignored on this step.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
        }
    }

    private fun onConfirmClicked(view: View) {
        // Trims again, so the code sent matches the check that enabled the button.
        viewModel.submitConfirmationCode(binding.inputField.text.toString().trim())
    }

    private fun onClearClicked(view: View) {
        // Setting empty text fires the watcher, which hides this icon and disables submit.
        binding.inputField.setText("")
        binding.inputField.requestFocus()
    }
}
