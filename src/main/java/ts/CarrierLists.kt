package ts

/** Lists a device hands out. */
object CarrierLists {
    /** A new empty list, which the caller may fill. */
    @JvmStatic
    fun <T> emptyList(): MutableList<T> = ArrayList()
}
