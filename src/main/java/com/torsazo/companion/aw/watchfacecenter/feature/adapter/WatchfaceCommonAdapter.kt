/*
 * Binds WatchfaceListItem entries to card rows built from WatchfaceCardBinding. For each row,
 * convert sets the optional coloured label, a circle-cropped logo loaded with Glide, the name,
 * price styling for paid or free items, a tap action that depends on the peer's state, and up to
 * two feature lines. The two callbacks and peerId come from the owner, and every row uses them.
 * The compact flag is fixed per adapter. It hides the label and footer and tightens the card
 * layout.
 */
package com.torsazo.companion.aw.watchfacecenter.feature.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torsazo.companion.aw.watchfacecenter.ColorResources
import com.torsazo.companion.aw.watchfacecenter.R
import com.torsazo.companion.aw.watchfacecenter.feature.entity.WatchfaceListItem
import app.notifications.DensityUtils
import watchface.binding.WatchfaceCardBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.color.MaterialColors
import app.watchface.PeerValueStore

class WatchfaceCommonAdapter(private val context: Context, private val peerId: String, private val onWatchfaceOperateClickListener: (String, WatchfaceListItem, Boolean) -> Unit, private val onWatchfaceClickListener: (WatchfaceListItem) -> Unit, private val compact: Boolean = false) : BaseBindingAdapter<WatchfaceCardBinding, WatchfaceListItem>(WatchfaceCardBinding::inflate) {
    /**
     * Resolved once from the theme; -1 is used if the attribute does not resolve. It is applied
     * only to compact rows.
     */
    private val themeColor = MaterialColors.getColor(context, R.attr.statusBarColor, -1)
    private val padding = DensityUtils.dpToPx(5).toInt()

    override fun convert(holder: VBViewHolder<WatchfaceCardBinding>, item: WatchfaceListItem) {
        val binding = holder.vb

        binding.imageTwo.setOnClickListener { onWatchfaceClickListener.invoke(item) }

        // Rows are recycled, so every branch here sets visibility and background explicitly, or a
        // reused view would keep the previous item's label.
        if (!TextUtils.isEmpty(item.labelName) && !compact) {
            binding.statusText.visibility = View.VISIBLE
            binding.statusText.text = item.labelName
            // A non-empty labelColor must be a string Color.parseColor accepts, or it throws
            // IllegalArgumentException. The wrapped drawable is tinted instead of the shared
            // resource.
            if (!TextUtils.isEmpty(item.labelColor)) {
                val drawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.labelBackground)
                if (drawable != null) {
                    val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable)
                    DrawableCompat.setTint(wrappedDrawable, Color.parseColor(item.labelColor))
                    binding.statusText.background = wrappedDrawable
                }
            } else {
                binding.statusText.background = null
            }
        } else {
            binding.statusText.visibility = View.GONE
        }

        Glide.with(context).load(item.logoUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.imageTwo)
        binding.captionText.text = item.nameValue ?: ""

        // Both lookups use peerId and the item's apkPkgName. installed is only passed on to the
        // price text and the operate callback. matched also decides whether the card reacts to
        // taps.
        val installed = PeerValueStore.containsPeerValue(peerId, item.apkPkgName)
        val matched = PeerValueStore.matchesPeerValue(peerId, item.apkPkgName)
        binding.titleText.text = item.getPriceShowStr(context, installed, matched)
        // needPayValue is nullable, so both null and false take the free styling.
        if (item.needPayValue == true) {
            binding.contentLayout.background = ContextCompat.getDrawable(context, R.drawable.payBackground)
            binding.imageOne.background = ContextCompat.getDrawable(context, R.drawable.payButtonBackground)
            binding.titleText.setTextColor(ContextCompat.getColor(context, ColorResources.priceColorPay))
        } else {
            binding.contentLayout.background = ContextCompat.getDrawable(context, R.drawable.freeBackground)
            binding.imageOne.background = ContextCompat.getDrawable(context, R.drawable.freeButtonBackground)
            binding.titleText.setTextColor(ContextCompat.getColor(context, ColorResources.priceColorFree))
        }

        // When matched is true the listener is cleared, so a recycled row cannot fire the previous
        // item's action.
        if (!matched) {
            binding.contentLayout.setOnClickListener { onWatchfaceOperateClickListener(peerId, item, installed) }
        } else {
            binding.contentLayout.setOnClickListener(null)
        }

        if (item.featureList.isNullOrEmpty() || compact) {
            binding.footerLayout.visibility = View.GONE
        } else {
            // Both feature views are hidden first, then shown one by one. For example, a
            // featureList of ["A"] shows subtitleText "A" and leaves valueText gone. Entries after
            // the second are not shown.
            binding.footerLayout.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.GONE
            binding.valueText.visibility = View.GONE
            val size = item.featureList?.size ?: 0
            if (size > 0) {
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = item.featureList?.get(0)
            }
            if ((item.featureList?.size ?: 0) > 1) {
                binding.valueText.visibility = View.VISIBLE
                binding.valueText.text = item.featureList?.get(1)
            }
        }
        // compact never changes for this adapter, so these settings are the same on every row and
        // are never undone.
        if (compact) {
            binding.captionText.maxLines = 1
            (binding.imageOne.layoutParams as LinearLayout.LayoutParams).weight = 5F
            binding.layout.setPadding(padding, padding, padding, padding)
            binding.layout.setBackgroundColor(themeColor)
        }
    }
}
