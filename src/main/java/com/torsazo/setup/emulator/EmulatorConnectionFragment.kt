package com.torsazo.setup.emulator

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ProgressDialogBinding
import com.google.android.libraries.wear.companion.setup.steps.emulator.EmulatorConnectionSetupStep
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Provider
import setup.SetupNavigator
import res.IdRes
import res.MenuRes
import res.StringRes
import androidx.navigation.NavController

/**
 * @brief  A [Fragment] for the emulator pairing screen.
 *
 * This fragment displays a button that, when tapped, will initiate pairing with an
 * emulator. The screen displays the status of the connection (success or failure).
 *
 */
@AndroidEntryPoint
class EmulatorConnectionFragment : HiltEmulatorConnectionFragment() {

  /** Defer [EmulatorConnectionViewModel] initialisation to the first call     */
  private val viewModelDelegate: EmulatorConnectionViewModel by viewModels()
  lateinit var binding: ProgressDialogBinding

  @Inject
  lateinit var setupNavigator: SetupNavigator
  @Inject
  lateinit var navControllerSupplier: Provider<NavController>


  private val viewModel: EmulatorConnectionViewModel
    get() {
      return viewModelDelegate
    }

  /**
   * Kept as one field so the same observer instance is registered each time the view is created.
   */
  private val statusObserver = Observer<EmulatorConnectionSetupStep.Status> { status ->
    onStatusChanged(status)
  }


  /**
   * Null or any unlisted status only logs and leaves the UI unchanged. Cancel and both error
   * statuses share the failure screen, which offers a retry.
   */
  private fun onStatusChanged(status: EmulatorConnectionSetupStep.Status?) {
    when (status) {
      EmulatorConnectionSetupStep.Status.NOT_STARTED -> {
        Log.d(TAG, "[EMULATOR_PAIRING:%s]".format("NOT STARTED"))
        showNotStarted()
      }
      EmulatorConnectionSetupStep.Status.CONNECTING -> {
        Log.d(TAG, "[EMULATOR_PAIRING:%s]".format("PAIRING"))
        showPairing()
      }
      EmulatorConnectionSetupStep.Status.SUCCESS -> {
        Log.d(TAG, "[EMULATOR_PAIRING:%s]".format("SUCCESS"))
        showSuccess()
      }
      EmulatorConnectionSetupStep.Status.API_ERROR -> {
        Log.d(TAG, "[EMULATOR_PAIRING:%s] %s".format("FAILURE", "API ERROR"))
        showFailure()
      }
      EmulatorConnectionSetupStep.Status.EMULATOR_NOT_FOUND -> {
        Log.d(TAG, "[EMULATOR_PAIRING:%s] %s".format("FAILURE", "EMULATOR NOT FOUND"))
        showFailure()
      }
      EmulatorConnectionSetupStep.Status.CANCELED -> {
        Log.d(TAG, "[EMULATOR_PAIRING:%s]".format("CANCELLED"))
        showFailure()
      }
      else -> {
        Log.d(TAG, "[EMULATOR_PAIRING:%s]".format("UNKNOWN"))
      }
    }
  }

  /**
   * Called to do initial creation of a fragment. This is called after onAttach(Activity) and before
   * onCreateView(LayoutInflater, ViewGroup, Bundle).
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    // To handle back press
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      viewModel.handleBackPress()
    }
    // Runs in onCreate, so the navigator has a controller before any status can trigger
    // navigation.
    setupNavigator.bindNavController(navControllerSupplier.get())


  }

  /**
   * Initialize the contents of the Activity's standard options menu.
   */
  override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
    menuInflater.inflate(MenuRes.emulatorConnection, menu)
  }

  /**
   * Called to have the fragment instantiate its user interface view.
   *
   * @param inflater  The LayoutInflater object that can be used to inflate any views in the
   * fragment,
   * @param container If non-null, this is the parent view that the fragment's UI will be attached
   * to. The fragment should not add the view itself, but this can be used to generate the
   * LayoutParams of the view.
   * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
   * saved state as given here.
   *
   * @return Return the View for the fragment's UI.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Every show method writes to this binding, so statuses can only be handled after this point.
    binding = ProgressDialogBinding.inflate(inflater)

    // Update UI in response to status changes.
    viewModel.getStatus().observe(viewLifecycleOwner, statusObserver)
    binding.actionButton.setOnClickListener { view -> onConnectClick(view) }

    return binding.root
  }

  /**
   * Called when a menu item was clicked.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    var handled = true
    // This item aborts the whole setup. Other items go to the default handling.
    if (item.itemId == IdRes.a) {
      viewModel.close()
    } else {
      handled = super.onOptionsItemSelected(item)
    }
    return handled
  }

  /**
   * Called when the Fragment is visible to the user.
   */
  override fun onStart() {
    super.onStart()
  }

  private fun showPairing() {
    binding.titleText.text = getString(StringRes.emulatorConnectionConnecting)
    // Hidden before the mode switch because Material progress indicators throw when switched to
    // indeterminate while visible.
    binding.progressBar.visibility = View.INVISIBLE
    binding.progressBar.isIndeterminate = true
    binding.progressBar.setIndicatorColor(
      resources.getColor(
        resolveAttrResourceId(
          requireContext(),
          com.google.android.material.R.attr.colorPrimary
        ), null
      )
    )
    binding.progressBar.visibility = View.VISIBLE
    // Hidden while pairing. Only the failure screen shows it again.
    binding.actionButton.visibility = View.GONE
  }

  private fun showFailure() {
    binding.titleText.text = getString(StringRes.emulatorConnectionFailed)
    binding.progressBar.setIndicatorColor(
      resources.getColor(
        resolveAttrResourceId(
          requireContext(),
          com.google.android.material.R.attr.colorError
        ), null
      )
    )
    // Failure shows a fixed, animated 30 in the failure colour instead of a spinner.
    binding.progressBar.setProgressCompat(30, true)
    binding.actionButton.visibility = View.VISIBLE
  }
  private fun onConnectClick(view: View) {
    viewModel.connectEmulator2()
  }
  /** Resolves a theme attribute to the resource id it points to. */
  fun resolveAttrResourceId(context: Context, attr: Int): Int {
    // If the attribute does not resolve, resourceId stays 0 and getColor throws.
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.resourceId
  }
  private fun showNotStarted() {
    binding.progressBar.visibility = View.GONE
    binding.titleText.text = getString(StringRes.emulatorConnectionConnecting)
    // Starts pairing without a tap as soon as NOT_STARTED is shown.
    viewModel.connectEmulator2()

  }

  private fun showSuccess() {
    binding.progressBar.visibility = View.GONE
    binding.titleText.text = getString(StringRes.emulatorConnectionSuccess)


    // Wait for 2 seconds and then call finishSetup
    viewLifecycleOwner.lifecycleScope.launch {
      // Keeps the success text on screen for 2000 ms before the step finishes.
      delay(2000)
      viewModel.finishSetup()
    }
  }

  companion object {
    private const val TAG = "EmulatorConnectionFragment"
  }
}
