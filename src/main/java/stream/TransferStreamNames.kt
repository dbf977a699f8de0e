package stream

// The transfer streams' packets and write results under the names the direct transfer agent's
// stream handlers use.
typealias StreamResult = transport.InputStreamPacket
typealias StreamData = transport.DataPacket
typealias StreamError = transport.StatusPacket
typealias WriteSuccess = transport.WriteSuccess
typealias WriteError = transport.WriteFailure
typealias ResultValue = accounttransfer.ResultValue
typealias WriteResult = transport.WriteResult
