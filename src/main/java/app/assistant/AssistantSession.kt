/*
 * Subclasses implement starting the assistant setup, going back, skipping and finishing, and
 * expose progress as a StateFlow of Status; the onStepStopped and cleanup hooks from SetupStep do
 * nothing unless overridden.
 */
package app.assistant

import app.setup.SetupStep
import reactive.StateFlow
import com.google.android.libraries.wear.companion.assistant.ErrorCode

abstract class AssistantSession : SetupStep {
    /**
     * UserSkipped and Failed keep the data-class default toString, and Failed carries the
     * ErrorCode; the others print their plain names.
     */
    sealed interface Status {
        data object InProgress : Status {
            override fun toString() = "InProgress"
        }

        data object UserSkipped : Status

        data object Canceled : Status {
            override fun toString() = "Canceled"
        }

        data class Failed(val error: ErrorCode) : Status
        data object NotStarted : Status {
            override fun toString() = "NotStarted"
        }

        data object Success : Status {
            override fun toString() = "Success"
        }
    }

    abstract fun setupAssistant()
    abstract fun navigateBack(): Boolean
    abstract val status: StateFlow<Status>
    override fun onStepStopped() {}
    override fun cleanup() {}
    abstract fun skip()
    abstract fun finish()
}
