package assistant

import com.google.android.libraries.wear.companion.assistant.ErrorCode
import reactive.Observable
import result.Result2

/** The Google Assistant of one watch. */
interface GoogleAssistantModel {
    /** Starts the Assistant setup for the watch; the result arrives when the setup screen ends. */
    fun startAssistantSetup(): Observable<Result2<Unit, ErrorCode>>
}
