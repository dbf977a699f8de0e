package esim.flow

/**
 * Event for when the flow redirected to an activation code URL.
 *
 * @property activationCode The activation code.
 */
data class ProfileReadyWithCode(val activationCode: String) : Event()
