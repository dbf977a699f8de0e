package esim.flow

/** Sealed class that presents a menu of possible web session configurations. */
sealed class Configuration
