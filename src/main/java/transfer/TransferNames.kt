package transfer

// The account transfer's types as the direct transfer agent names them.
typealias TransferAgent = accounttransfer.TransferAgent
typealias TransferErrorResult = accounttransfer.TransferErrorResult
typealias ManagedAccountResult = accounts.ManagedAccountResult
typealias PlainAccountResult = accounts.PlainAccountResult
typealias StreamReader = transport.StreamReader
typealias StreamWriter = transport.StreamWriter
typealias AccountsTransferController = accounttransfer.TransferController
