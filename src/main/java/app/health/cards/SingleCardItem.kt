package app.health.cards

/** Payload type: what a single-object card shows (no member is read by its users). */
interface SingleCardItem
