/*
 * Holds the paired-watch stream of the given WatchApi as LiveData, created once when the model is
 * built.
 */
package com.torsazo.w3device

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.watch.WatchApi
import result.Result2
import com.google.android.libraries.wear.companion.watch.PairedWatch

class WatchViewModel(watchApi: WatchApi) : ViewModel() {


    private var pairedWatches: LiveData<Result2<List<PairedWatch?>?, WatchApi.PairedWatchesError>?> =
        watchApi.getPairedWatches().toLiveData()


}
