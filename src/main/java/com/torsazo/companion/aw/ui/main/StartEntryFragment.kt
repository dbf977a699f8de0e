/*
 * Shows the welcome screen: a pager of pictures, a start button and a text line with a tappable
 * store link. When the view is created, it fills an empty country preference from the device
 * locale and syncs it. When there is more than one picture, an interval timer on the main thread
 * advances the pager through showSlide. The timer and sync subscriptions share one
 * CompositeSubscription, which is cleared when the view is destroyed; pressing start turns the
 * welcome flag off and navigates home.
 */
package com.torsazo.companion.aw.ui.main

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import viewbinding.viewBinding
import com.torsazo.android.common.utils.Logger
import com.torsazo.assistant.account.tab.webview.OverseaBrowserActivity
import com.torsazo.companion.aw.databinding.FragmentWelcomePageBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import prefs.UserPreferences
import sync.ProfileSync
import utils.ImageAnimator
import profile.ProfileSettings

class StartEntryFragment : Fragment(com.torsazo.companion.at.R.layout.fragment_welcome_page) {
    private val viewBinding by viewBinding(FragmentWelcomePageBinding::bind)

    private val urlSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            openStoreWebsite(widget.context)
        }
    }

    private var images: ArrayList<ImageView> = ArrayList()

    private val subscriptions = rx.subscriptions.CompositeSubscription()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        setupViews(context)
        if (TextUtils.isEmpty(UserPreferences.getCountry())) {
            // The country is stored as the English display name of the default locale; for
            // example, a US locale gives "United States".
            val displayCountry = Locale.getDefault().getDisplayCountry(Locale.ENGLISH)
            UserPreferences.setCountry(displayCountry)
            subscriptions.add(ProfileSync.syncCountry())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calling clear rather than unsubscribe keeps the container usable if the view is created
        // again.
        subscriptions.clear()
    }

    private fun setupViews(context: Context) {
        viewBinding.startButton.setOnClickListener { finishWelcome() }
        viewBinding.storeText.run {
            movementMethod = LinkMovementMethod.getInstance()
            val store = getString(com.torsazo.companion.at.R.string.ticwatch_store)
            val text = String.format(getString(com.torsazo.companion.at.R.string.welcome_buy_ticwatch), store)
            // The span covers the first occurrence of the store name in the formatted text; for
            // example, store "Shop" in "Buy at Shop" gives start 7 and end 11.
            val start = text.indexOf(store)
            val end = start + store.length
            setText(SpannableStringBuilder(text).apply {
                setSpan(urlSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            })
        }

        for (pictureId in pictureIds) {
            val image = ImageView(context)
            val mParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.layoutParams = mParams
            image.setImageResource(pictureId)
            images.add(image)
        }
        viewBinding.imagePager.adapter = ImagePagerAdapter(images)
        // Cycles through the pictures every five seconds
        if (pictureIds.size > 1) {
            // The first tick comes at once, so slide 0 shows immediately; ticks the main thread
            // cannot take yet are dropped.
            val d = rx.Observable.interval(0, 5000, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ count ->
                    showSlide(count)
                }, { t ->
                    Logger.error("StartEntry", "onError: %s", t?.message)
                })
            subscriptions.add(d)
        }
    }

    private fun showSlide(count: Long) {
        // The tick count wraps over the pictures, so with three images tick 4 selects index 1; the
        // pager jumps without a smooth scroll, the image is passed to ImageAnimator, and the logo
        // is set again on every tick.
        val index = (count % images.size).toInt()
        viewBinding.imagePager.setCurrentItem(index, false)
        ImageAnimator.animate(images[index])
        viewBinding.logoImage.setImageResource(com.torsazo.companion.at.R.drawable.pic_ticwatch_logo)
    }

    private fun navigateToHome() {
        findNavController().navigate(com.torsazo.companion.at.R.id.action_startEntryFrg_to_homeFrg)
    }

    private fun finishWelcome() {
        ProfileSettings.setShowWelcome(false)
        navigateToHome()
    }

    private fun openStoreWebsite(context: Context) {
        Analytics.getInstance().onEvent("splashStore")
        OverseaBrowserActivity.start(context, "https://www.watchstore.example")
    }

    companion object {
        private val pictureIds = intArrayOf(
            com.torsazo.companion.at.R.drawable.pic_watch_1
        )
    }

}
