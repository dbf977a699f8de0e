/*
 * Pairs the active watch face component with its favorite id, either of which may be null.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName

data class ActiveWatchFaceInfo(val componentName: ComponentName?, val favoriteId: Int?)
