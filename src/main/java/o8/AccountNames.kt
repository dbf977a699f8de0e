package o8

// Transferred accounts under the names the transferred-accounts handler uses.
typealias d_2 = accounts.AccountHolder
typealias c_2 = accounts.SupervisedAccountResult
