package com.torsazo.companion.aw.watchfacecenter.feature.timeshow.entity

import android.content.Context
import android.text.TextUtils
import com.torsazo.companion.R

/** One watch face the store recommends: its name, cover image, price and details page. */
class TimeShowListItem(
    val faceName: String?,
    val imageUrl: String?,
    val price: String?,
    val h5FaceDetailsUrl: String?
) {
    /** The price as shown under the cover: the store's price, or "free" when it has none. */
    fun getPriceShowStr(context: Context): String {
        return if (TextUtils.isEmpty(price)) context.getString(R.string.free) else price!!
    }
}
