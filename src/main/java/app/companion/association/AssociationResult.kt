package app.companion.association

/** Result of a companion device association. */
abstract class AssociationResult
