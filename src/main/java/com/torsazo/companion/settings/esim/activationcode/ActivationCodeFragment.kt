/*
 * Shows a one-field form for typing an eSIM activation code, with a footer that opens a QR scanner
 * instead. The text watcher keeps the clear icon and submit button matched to whether the trimmed
 * input is blank. Submit passes the trimmed text to the view model, and a false result puts an
 * error in the subtitle.
 */
package com.torsazo.companion.settings.esim.activationcode

import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.mute.binding.InputFormBinding
import fragment.BaseEsimFragment
import widget.SimpleTextWatcher

class ActivationCodeFragment : BaseEsimFragment() {
  private val viewModel: ActivationCodeViewModel by viewModels()
  private lateinit var binding: InputFormBinding

  /**
   * Any edit clears the subtitle, so an error from a rejected submit goes away once the user
   * types. Whitespace-only input such as "  " trims to empty, so it still disables submit.
   */
  private val textWatcher: TextWatcher = object : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      binding.subtitleView.text = ""
      if (TextUtils.isEmpty(binding.inputField.text.toString().trim())) {
        binding.iconView.visibility = View.GONE
        binding.submitButton.isEnabled = false
      } else {
        binding.iconView.visibility = View.VISIBLE
        binding.submitButton.isEnabled = true
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // System back aborts the setup flow.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      setupNavigator.abortSetup()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = InputFormBinding.inflate(inflater)
    binding.inputField.apply {
      addTextChangedListener(textWatcher)
    }
    binding.submitButton.apply {
      setOnClickListener { onConfirmClicked(it) }
    }
    binding.iconView.apply {
      setOnClickListener { onClearClicked(it) }
    }
    binding.footerView.apply {
      visibility = View.VISIBLE
      setOnClickListener { onScanClicked(it) }
    }
    return binding.root
  }

  private fun onConfirmClicked(view: View) {
    // A rejected code leaves the typed text in place so the user can correct it.
    if (!viewModel.submitActivationCode(binding.inputField.text.toString().trim())) {
      binding.subtitleView.text = "激活码错误"
    }
  }

  private fun onClearClicked(view: View) {
    // Setting empty text triggers the watcher, which hides this icon and disables submit.
    binding.inputField.setText("")
    binding.inputField.requestFocus()
  }

  private fun onScanClicked(view: View) {
    viewModel.openQrScanner()
  }
}
