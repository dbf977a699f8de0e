package cards

import app.health.cards.SingleCardItem

/** Today's and yesterday's value of a home card (a Health Connect daily total); -1 where there is none. */
data class ValueRange(val today: Long, val yesterday: Long) : SingleCardItem
