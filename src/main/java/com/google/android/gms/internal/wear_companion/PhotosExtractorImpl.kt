/*
 * Photo extractor that holds a Context and the main dispatcher. Its log tag is computed once, when
 * the companion object is initialised.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context

class PhotosExtractorImpl(
    private val context: Context,
    private val mainCoroutineDispatcher: WearMainDispatcher,
) : PhotosExtractor {
    companion object {
        private val TAG: String

        init {
            // The tag is truncated first, and the truncated form is validated before it is stored.
            val tag = LogFlags.truncateTag("WFPhotosExtractor")
            TagValidator.validateTag(tag)
            TAG = tag
        }
    }
}
