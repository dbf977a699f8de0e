package esim.activation

/** The activation-code (Fi) state under the name the provisioning steps use. */
typealias ActivationCodeState = Fi
