package com.torsazo.companion.aw.watchfacecenter.widget

import app.notifications.DensityUtils

/** [dp] density-independent pixels in pixels of this screen. */
fun dpToPx(dp: Int): Int = DensityUtils.dpToPx(dp)
