/*
 * Supplies a drawable as an Observable. Each call to get() launches a coroutine on the main
 * dispatcher that loads the drawable and puts it into a StateStore, which is returned through
 * toSingle. The drawable is held only through a WeakReference, so it is reused while something
 * else keeps it alive and rebuilt by bitmapProvider otherwise.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import android.util.Log
import com.google.common.base.Optional
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.Observable
import drawable.RecyclableDrawable

private val recyclableDrawableTag: String =
    LogFlags.truncateTag("RecyclableDrawable").also { TagValidator.validateTag(it) }

internal class RecyclableDrawableProvider(
    private val bitmapProvider: suspend () -> Drawable?,
    private val mainCoroutineDispatcher: MainDispatcherHolder
) : RecyclableDrawable {
    /**
     * Stays null until a load succeeds; a null provider result leaves it as is, so the next call
     * tries again.
     */
    private var drawableRef: WeakReference<Drawable>? = null
    private val scope: CoroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)

    override fun get(): Observable<Optional<Drawable>> {
        val tag = recyclableDrawableTag
        if (Log.isLoggable(tag, Log.INFO)) {
            // Long messages are split so each piece fits into a single log entry.
            "Getting recyclable drawable value".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }

        val result = StateStore<Optional<Drawable>>(null)
        // Optional.fromNullable turns a failed load into an absent value rather than an error.
        scope.launch { result.setValue(Optional.fromNullable(loadDrawable())) }
        @Suppress("UNCHECKED_CAST")
        return result.toSingle() as Observable<Optional<Drawable>>
    }

    // Reuses the drawable while it is still referenced, otherwise loads and caches a new one.
    private suspend fun loadDrawable(): Drawable? {
        drawableRef?.get()?.let { return it }
        val drawable = bitmapProvider() ?: return null
        drawableRef = WeakReference(drawable)
        return drawable
    }
}
