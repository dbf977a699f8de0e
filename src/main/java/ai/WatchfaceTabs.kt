package ai

/** The store's home tabs under the name the older tab pager (WatchfaceListPagerAdapter) reads. */
class WatchfaceTabs {

    /** A tab: the category whose faces its page lists. */
    class Tab(val id: Int)
}
