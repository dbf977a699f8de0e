package watchface.model

/** The store's home tabs, as the store server answers them: code 0 and the tabs in order. */
class WatchfaceTabs(val code: Int, val data: List<WatchfaceTab>?) {

    /** A tab of the store's home: the category whose faces it lists, and its title. */
    class WatchfaceTab(val id: Int, private val title: String?) {
        fun title(): String? = title
    }
}
