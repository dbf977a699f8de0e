/*
 * Feeds a fixed list of prebuilt ImageViews to a ViewPager: each page's key object is the view
 * itself, attached to the container on demand and detached by position when dropped.
 */
package com.torsazo.companion.aw.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

internal class ImagePagerAdapter(private val images: List<ImageView>) : PagerAdapter() {
    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison works because the key returned for each page is the view itself.
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(images[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = images[position]
        container.addView(view)
        return view
    }
}
