package p8

// The account transfer agent's results under the names the transfer controller's callback uses.
typealias l_2 = accounttransfer.TransferResult
typealias i_2 = accounttransfer.ResultValue
