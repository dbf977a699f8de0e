package app.companion.association

/** Result of a companion device association. */
sealed class AssociationResult
