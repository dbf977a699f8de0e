package accounttransfer

/** Options of a transfer that the watch asked for: whether the account picker offers supervised accounts. */
class TransferOptions(private val supervised: Boolean) {
    fun supervisedFlag(): Boolean = supervised
}
