package esim.flow

import esim.provisioning.Schedule

/**
 * Event for when the flow completed successfully.
 *
 * @property pollingMethod If the system needs to poll the success of the operation.
 */
data class Finished(val pollingMethod: Schedule? = null) : Event()
