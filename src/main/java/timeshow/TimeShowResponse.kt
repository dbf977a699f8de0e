package timeshow

import com.torsazo.companion.aw.watchfacecenter.feature.timeshow.entity.TimeShowListItem

/** The watch-face store's recommendations for a watch model, as the device info answer carries them. */
class TimeShowResponse(val items: List<TimeShowListItem>?)
