/*
 * Gives account transfer code its own names for existing types and members. The type aliases add
 * no behavior, and each extension forwards directly to one property or function of its receiver,
 * so both names stay interchangeable.
 */
package com.google.android.gms.internal.wear_companion

import accounts.AccountHolder
import accounts.SupervisedAccountResult
import accounttransfer.ResultValue
import android.accounts.Account

// The account transfer's controller and direct transfer agent name these types and members so.

typealias IoConnection = IO

typealias AccountsTransferMessageListener = AccountsMessageListener

typealias TransferResult = accounttransfer.TransferResult

typealias TransferFullResult = accounttransfer.TransferSuccessResult

typealias TransferPartialResult = accounttransfer.TransferPartialResult

typealias FlowableSource<T> = LatestValueStore<T>

typealias FlowableWithCurrent<T> = CurrentValueFlowable<T>

typealias MainDispatcher = MainDispatcherHolder

typealias IoDispatcher = IoDispatcherHolder

typealias AccountsWearCompanionLibraryFeatureFlags = SessionComponent

internal fun IO.getReader(): ProtoReader = reader

internal fun IO.getWriter(): ProtoWriter = writer

/**
 * There is no backing field, so every read calls toCurrentFlowable() again and nothing is cached
 * here.
 */
internal val <T> LatestValueStore<T>.currentFlowable: CurrentValueFlowable<T>
  get() = toCurrentFlowable()

internal val LogFlags.isUserBuild: Boolean
  get() = isUserBuild()

/**
 * This form has no receiver and asks LogFlags directly, for callers that hold no LogFlags value.
 */
internal val isUserBuild: Boolean
  get() = LogFlags.isUserBuild()

/** Whether recording the transferred account's consent succeeded. */
internal fun <T> Result<T>.f(): Boolean = isSuccess

/** Why recording the transferred account's consent failed, or null. */
internal fun <T> Result<T>.c(): Throwable? = exceptionOrNull()

internal fun AccountHolder.a(): Account = account

internal fun SupervisedAccountResult.b(): String = parentAccountName

internal fun ResultValue.a(): ByteArray = data

/**
 * This is a plain getter that returns the holder's dispatcher on every read.
 */
internal val MainDispatcherHolder.value: kotlinx.coroutines.CoroutineDispatcher
  get() = dispatcher
