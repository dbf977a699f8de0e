package calendar

/** One calendar of the phone, and whether it is synced to the watch. */
data class CalendarListEntry(
  val id: Int,
  val displayName: String,
  val color: Int,
  val isEnabled: Boolean,
  val isPrimary: Boolean,
)
