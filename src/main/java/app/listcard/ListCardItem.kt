package app.listcard

/** Payload type: one row of a list card (no member is read by its users). */
interface ListCardItem
