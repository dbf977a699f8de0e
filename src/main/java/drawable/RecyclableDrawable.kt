package drawable

import android.graphics.drawable.Drawable
import com.google.common.base.Optional
import reactive.Observable

/** A drawable that is loaded when asked for and may be dropped from memory while unused. */
interface RecyclableDrawable {
    fun get(): Observable<Optional<Drawable>>
}
