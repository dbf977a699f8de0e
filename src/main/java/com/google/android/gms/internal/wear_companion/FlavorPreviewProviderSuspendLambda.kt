package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.withContext

/** Builds a flavor's preview drawable on the model's dispatcher. */
internal class FlavorPreviewProviderSuspendLambda(
  private val model: WatchFacesModelImpl,
  private val flavorInfo: WatchFaceFlavorInfo,
) {
  suspend operator fun invoke(): Any? {
    // The preview is built in the context given by flavorDataSource.flow; the caller resumes with
    // its result.
    return withContext(model.flavorDataSource.flow) {
      FlavorPreviewDrawableSuspendLambda(flavorInfo, model)()
    }
  }
}
