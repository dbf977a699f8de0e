/*
 * Shows the result of a watch connection attempt, chosen by the "state" argument. "Success" shows
 * the status ring, success icon and title with the button hidden; any other value, or none, shows
 * the failure icon, title, message and a button that aborts setup through SetupNavigator. The
 * shared-element enter transform fades the icon in when it ends, taking over the icon shared from
 * the connection screen. Back presses are swallowed, and the action bar is hidden when the host is
 * a Wear3SetUpActivity.
 */
package com.torsazo.setup.connect

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.transition.Transition
import binding.SuccessBinding
import com.google.android.material.transition.MaterialContainerTransform
import com.torsazo.setup.Wear3SetUpActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import res.DrawableRes
import res.IdRes
import res.StringRes
import setup.SetupNavigator

@AndroidEntryPoint
class WatchConnectionSuccessFragment : Hilt_WatchConnectionSuccessFragment() {
    @Inject
    lateinit var setupNavigator: SetupNavigator

    private var binding: SuccessBinding? = null

    /**
     * Null when absent, which leads to the failure layout.
     */
    private val state by lazy {
        arguments?.getString("state")
    }
    private val deviceName by lazy {
        arguments?.getString("deviceName")
    }

    /**
     * Only the enter transform carries the listener; the return transform leaves the icon's alpha
     * as it is.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val sharedTransform = MaterialContainerTransform().apply {
            drawingViewId = IdRes.container
            duration = 1200L
            fadeMode = MaterialContainerTransform.FADE_MODE_IN
            // 共享元素转场结束后显示图标
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    // The binding may already be gone when the transition ends; the safe calls
                    // then skip the fade. The icon goes from its layout alpha to 1 over 500 ms.
                    binding?.iconImage?.animate()?.alpha(1.0f)?.setDuration(500L)?.start()
                }
                override fun onTransitionResume(transition: Transition) {}
            })
        }
        sharedElementEnterTransition = sharedTransform
        sharedElementReturnTransition = MaterialContainerTransform().apply {
            drawingViewId = IdRes.container
            duration = 1200L
            fadeMode = MaterialContainerTransform.FADE_MODE_IN
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // 拦截返回键，不做处理
        requireActivity().onBackPressedDispatcher.addCallback(this) { }
    }

    @SuppressLint("Recycle", "ObjectAnimatorBinding", "SetTextI18n")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = SuccessBinding.inflate(inflater)

        // Exact, case-sensitive match with the "Success" path segment sent by the connection
        // screen; "Failed", null or anything else takes the else branch.
        if (SUCCESS == state) {
            // With no context, the icon and ring are left as inflated, but the texts are still
            // set.
            context?.let {
                binding?.statusRing?.isVisible = true
                binding?.iconImage?.setImageDrawable(
                        ContextCompat.getDrawable(it, DrawableRes.connectionSuccess)
                )
            }
            binding?.titleText?.text = getString(StringRes.connectionSuccessTitle)
            // INVISIBLE keeps the button's layout space, so the layout does not shift between
            // outcomes.
            binding?.button?.visibility = View.INVISIBLE
            binding?.subtitleText?.text = ""
        } else {
            context?.let {
                binding?.iconImage?.setImageDrawable(
                        ContextCompat.getDrawable(it, DrawableRes.connectionFailed)
                )
                // The ring stays in the layout but is hidden on failure.
                binding?.statusRing?.visibility = View.INVISIBLE
            }
            binding?.titleText?.text = getString(StringRes.connectionFailedTitle)
            binding?.subtitleText?.text = getString(StringRes.connectionFailedMessage)
            binding?.button?.isVisible = true
            // Only the failure layout gets a click handler.
            binding?.button?.setOnClickListener(this::onButtonClick)
        }

        val activity = requireActivity()
        if (activity is Wear3SetUpActivity) {
            activity.setActionBarVisible(false)
        }
        return binding?.root
    }

    private fun onButtonClick(view: View) {
        // The clicked view is ignored; any click aborts the whole setup.
        setupNavigator.abortSetup()
    }

    companion object {
        private const val SUCCESS = "Success"
    }
}
