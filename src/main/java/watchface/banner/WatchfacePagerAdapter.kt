/*
 * Feeds a ViewPager one ImageView per banner and loads each banner's picture with Glide; the image
 * view itself serves as the page's key.
 */
package watchface.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import watchface.model.BannerItem

/** The store's banners, one picture a page. */
class WatchfacePagerAdapter(private val context: Context, private val banners: List<BannerItem>) : PagerAdapter() {
    override fun getCount(): Int = banners.size

    /**
     * Identity comparison works because instantiateItem returns the very view it added as the key.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        Glide.with(context).load(banners[position].imageUrl).into(image)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The key is the ImageView from instantiateItem, so this cast holds.
        container.removeView(item as View)
    }
}
