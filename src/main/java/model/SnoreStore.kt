package model

import androidx.annotation.Keep

/** The config server's answer for one key: its entries, each value a JSON text. */
@Keep
data class SnoreStore(
    val err_code: Int = 0,
    val list: List<Item>? = null
) {
    @Keep
    data class Item(val key: String? = null, val value: String? = null)
}
