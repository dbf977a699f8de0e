package homecards

/** One card of the home page, shown by its title. */
data class HomeCardItem(val title: String)
