/*
 * Bridges account transfer between a remote device and a local source direct-transfer client by
 * passing bytes through two in-process pipes. startDirectTransfer must run first: it opens the
 * agent, creates the pipes, launches read and write coroutines on the IO dispatcher, and starts
 * the transfer on the main dispatcher with a configuration built from the caller's flags. Bytes
 * from the remote side arrive through receiveBytes into an unbounded channel. Transfer outcomes,
 * mapped into account results or error codes, are published to a per-transfer result source whose
 * flowable the caller watches. close cancels the channels and jobs and closes both streams; the
 * closed flag guards repeated or early calls.
 */
package com.google.android.gms.internal.wear_companion

import android.accounts.Account
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.Log
import theme.ExperienceApi
import com.google.android.gms.smartdevice.d2d.AccountTransferResult
import com.google.android.gms.smartdevice.d2d.AuthenticatingUser
import com.google.android.gms.smartdevice.d2d.BootstrapAccount
import com.google.android.gms.smartdevice.directtransfer.AccountPickerOptions
import com.google.android.gms.smartdevice.directtransfer.DirectTransferConfigurations
import com.google.android.gms.smartdevice.directtransfer.SourceDirectTransferClient
import com.google.android.libraries.wear.companion.accounts.AccountSyncCode
import com.google.android.libraries.wear.companion.accounts.internal.TransportStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import java.io.IOException
import resources.StringIds
import accounts.AccountHolder
import accounts.SupervisedAccountResult
import transfer.ManagedAccountResult
import transfer.PlainAccountResult
import transfer.StreamReader
import transfer.StreamWriter
import transfer.TransferAgent
import transfer.TransferErrorResult

/** An implementation of TransferAgent which wraps direct transfer. */
internal class DirectTransferAgent(
    private val appContext: Context,
    private val sourceDirectTransferClient: SourceDirectTransferClient,
    private val streamReader: StreamReader,
    private val streamWriter: StreamWriter,
    private val mainCoroutineDispatcher: MainDispatcher,
    private val ioCoroutineDispatcher: IoDispatcher,
    private val devicePolicyManager: DevicePolicyManager,
    private val featureFlags: AccountsWearCompanionLibraryFeatureFlags,
    private val experienceApi: ExperienceApi,
) : TransferAgent {

    /**
     * The read and write coroutine lambdas reach this agent's private state through these
     * accessors; the stream and result-source ones read lateinit fields, so they throw if called
     * before startDirectTransfer assigns them.
     */
    companion object {
        /**
         * Converted with inWholeMilliseconds when the configuration is built, so the client
         * receives 10000.
         */
        private val TIMEOUT = 10.seconds

        internal fun getStreamReader(agent: DirectTransferAgent): StreamReader = agent.streamReader

        internal fun getInputStream(agent: DirectTransferAgent): java.io.InputStream = agent.inputStream

        internal fun getStreamWriter(agent: DirectTransferAgent): StreamWriter = agent.streamWriter

        internal fun getOutputStream(agent: DirectTransferAgent): java.io.OutputStream = agent.outputStream

        internal fun getMainDispatcher(agent: DirectTransferAgent): MainDispatcher = agent.mainCoroutineDispatcher

        internal fun getResultStreamSource(agent: DirectTransferAgent): FlowableSource<TransferResult> = agent.resultValueStreamSourceImpl

        internal fun onStreamError(agent: DirectTransferAgent, status: TransportStatus) = agent.reportStreamError(status)
    }

    /**
     * Replaced with a new source holding null on every startDirectTransfer, so each transfer
     * reports into its own source.
     */
    private lateinit var resultValueStreamSourceImpl: FlowableSource<TransferResult>
    /**
     * Starts true, so close before any start only logs "already closed" and returns without
     * touching uninitialized fields, and receiveBytes fails its check.
     */
    private var closed = true
    /**
     * Built once per agent but reads resultValueStreamSourceImpl at call time, so callbacks go to
     * the source of the most recent start.
     */
    private val streamCallback =
        object : TransferStreamCallback {
            override fun onTransferCompleted(results: List<AccountTransferResult>) {
                resultValueStreamSourceImpl.setValue(TransferFullResult(mapTransferResults(results)))
            }

            // Partial results carry both the mapped accounts and the accounts still left to
            // transfer, plus whether the device is fully managed.
            override fun onPartialTransferCompleted(partialResult: PartialTransferResults) {
                resultValueStreamSourceImpl.setValue(
                    TransferPartialResult(
                        transferResults = mapTransferResults(partialResult.transferResults),
                        remainingAccounts = partialResult.gaiaAccounts,
                        isFullyManagedDevice = partialResult.fullyManagedDevice,
                    )
                )
            }

            // The transport status is turned into an AccountSyncCode so the caller sees the same
            // code and message form as for stream errors.
            override fun onError(status: TransportStatus) {
                val errorResult = AccountSyncCode.fromStatus(status)
                resultValueStreamSourceImpl.setValue(
                    TransferErrorResult(
                        errorResult.getCode(),
                        errorResult.getMessage(),
                    )
                )
            }
        }

    /**
     * Created with unlimited capacity in startDirectTransfer; receiveBytes feeds it and close
     * closes it.
     */
    lateinit var writeToSmartSetupChannel: Channel<ByteArray>
    lateinit var readChannel: ReceiveChannel<transport.InputStreamPacket>
    /**
     * Exposes the same channel object, not a copy.
     */
    internal val writeChannel: Channel<ByteArray>
        get() = writeToSmartSetupChannel
    private lateinit var inputStream: ParcelFileDescriptor.AutoCloseInputStream
    private lateinit var outputStream: ParcelFileDescriptor.AutoCloseOutputStream
    private lateinit var readFromSmartSetupJob: Job
    private lateinit var writeToSmartSetupJob: Job

    /**
     * Always enables the account picker. Kids onboarding enforcement takes precedence over
     * skip-button hiding when choosing title and description; for example, enforced true with skip
     * true still picks the req_option strings.
     */
    private fun DirectTransferConfigurations.Builder.applyAccountPickerOptions(
        isSupervisedAccountsSupported: Boolean,
        isKidsOnboardingSupported: Boolean,
        skipQuickStartbuttonVisibility: Boolean,
        isKidsOnboardingEnforced: Boolean,
    ): DirectTransferConfigurations.Builder {
        val apo = AccountPickerOptions.Builder()
        // The skip button is only hidden, never forced visible, so when the flag is false the
        // builder's default applies.
        if (skipQuickStartbuttonVisibility) {
            apo.setSkipButtonVisible(false)
        }

        val accountPickerTitleRes =
            when {
                isKidsOnboardingEnforced -> StringIds.google_services_account_setting_req_option_title
                skipQuickStartbuttonVisibility ->
                    StringIds.google_services_sign_in_page_required_title
                else -> StringIds.google_services_account_setting_option_title
            }

        apo.setTitle(appContext.getString(accountPickerTitleRes))

        val accountPickerDescRes =
            when {
                isKidsOnboardingEnforced ->
                    StringIds.google_services_account_setting_req_option_description
                skipQuickStartbuttonVisibility ->
                    StringIds.google_services_sign_in_page_required_description
                else -> StringIds.google_services_account_setting_option_description
            }
        apo.setDescription(appContext.getString(accountPickerDescRes))

        // Supervised accounts are allowed if either the supervised or the kids onboarding flag is
        // set.
        apo.setSupervisedAccountsSupported(
            isSupervisedAccountsSupported || isKidsOnboardingSupported
        )
        apo.setKidsOnboardingEnforced(isKidsOnboardingEnforced)

        return setAccountPickerOptions(apo.build()).setAccountPickerEnabled(true)
    }

    /**
     * Sets exactly one bootstrap account; an AuthenticatingUser is added only when childId is
     * non-null.
     */
    private fun DirectTransferConfigurations.Builder.applyBootstrapAccountToBuilder(
        bootstrap: Account,
        childId: String?,
    ): DirectTransferConfigurations.Builder =
        setBootstrapAccounts(
            listOf(BootstrapAccount(bootstrap.name, bootstrap.type))
        ).apply {
            if (childId != null) {
                val tag = DirectTransferLogging.getTag()
                if (Log.isLoggable(tag, Log.DEBUG)) {
                    // Messages are split into pieces no longer than 4064 minus the tag length
                    // characters; the same split is used for every log call in this class.
                    for (chunk in "Setting AuthenticatingUser $childId".chunked(4064 - tag.length)) {
                        Log.d(tag, chunk)
                    }
                }
                setAuthenticatingUser(AuthenticatingUser(childId))
            }
        }

    /**
     * Any read or write failure is reported as SMARTDEVICE_COMMUNICATION_ERROR regardless of the
     * status passed in; the status only appears in the log.
     */
    private fun reportStreamError(status: TransportStatus) {
        val tag = DirectTransferLogging.getTag()
        if (Log.isLoggable(tag, Log.ERROR)) {
            for (chunk in "error during reading/writing from stream: $status. Stopping".chunked(4064 - tag.length)) {
                Log.e(tag, chunk)
            }
        }
        val errorResult = AccountSyncCode.SMARTDEVICE_COMMUNICATION_ERROR
        resultValueStreamSourceImpl.setValue(
            TransferErrorResult(
                errorResult.getCode(),
                errorResult.getMessage(),
            )
        )
    }

    /**
     * Returns the current-value flowable at once; results arrive later through streamCallback or
     * reportStreamError.
     */
    override fun startDirectTransfer(
        useNativeLayout: Boolean,
        isKidsOnboardingSupported: Boolean,
        isSupervisedAccountsSupported: Boolean,
        bootstrap: Account?,
        childId: String?,
        isKidsOnboardingEnforced: Boolean,
    ): FlowableWithCurrent<TransferResult> {
        val tag = DirectTransferLogging.getTag()
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "startDirectTransfer account: $bootstrap, childId: $childId, enforceKidsOnboarding: $isKidsOnboardingEnforced"
                .chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        // Set before the channel and streams are assigned, so a receiveBytes on another thread at
        // this moment could reach an unassigned channel.
        closed = false
        resultValueStreamSourceImpl = FlowableSource(null)

        writeToSmartSetupChannel = Channel(Channel.UNLIMITED)
        // createPipe returns read end then write end: the agent keeps the write end of the
        // outgoing pipe and the read end of the incoming one; the other two ends go to the client
        // through setStreams.
        val outToRemotePfd = ParcelFileDescriptor.createPipe()
        val inFromRemotePfd = ParcelFileDescriptor.createPipe()
        inputStream = ParcelFileDescriptor.AutoCloseInputStream(inFromRemotePfd[0])
        outputStream = ParcelFileDescriptor.AutoCloseOutputStream(outToRemotePfd[1])

        // Both jobs run in their own new scopes, so only close cancels them; they are not tied to
        // the caller's lifecycle.
        readFromSmartSetupJob =
            CoroutineScope(ioCoroutineDispatcher.dispatcher)
                .launch {
                    ReadFromSmartSetupLambda(agent = this@DirectTransferAgent).invoke(this)
                }

        writeToSmartSetupJob =
            CoroutineScope(ioCoroutineDispatcher.dispatcher)
                .launch {
                    WriteToSmartSetupLambda(agent = this@DirectTransferAgent).invoke(
                        this
                    )
                }

        // The configuration is built and transfer called on the main dispatcher after this method
        // has already returned.
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            val configuration =
                DirectTransferConfigurations.Builder()
                    .setStreams(outToRemotePfd[0], inFromRemotePfd[1])
                    .setTimeoutInMs(TIMEOUT.inWholeMilliseconds)

            if (bootstrap != null) {
                configuration.applyBootstrapAccountToBuilder(bootstrap, childId)
            }

            // The skip button is hidden only when a bootstrap account is given without a child id;
            // for example bootstrap set and childId null gives true, while both set gives false.
            configuration.applyAccountPickerOptions(
                isKidsOnboardingSupported = isKidsOnboardingSupported,
                isSupervisedAccountsSupported = isSupervisedAccountsSupported,
                skipQuickStartbuttonVisibility = bootstrap != null && childId == null,
                isKidsOnboardingEnforced = isKidsOnboardingEnforced,
            )

            sourceDirectTransferClient.transfer(configuration.build(), streamCallback)
        }

        return resultValueStreamSourceImpl.currentFlowable
    }

    /** Extracts relevant information from SmartDevice transfer results. */
    fun mapTransferResults(results: List<AccountTransferResult>): List<AccountHolder> {
        // Checked once per call: the named package must be device owner or profile owner for any
        // account to be classed as managed.
        val isDpcSupported =
            devicePolicyManager.isDeviceOwnerApp("com.google.android.apps.work.clouddpc") ||
                devicePolicyManager.isProfileOwnerApp("com.google.android.apps.work.clouddpc")
        // A result of 1 marks a successfully transferred account.
        val succeededResults = results.filter { it.result == 1 }
        // Classification order: full supervised info (parent name and selection token) first, then
        // a parent id, then managed, else plain.
        val accountResults =
            succeededResults.map {
                val account = Account(it.account.name, it.account.type)
                val parentName = it.supervisedAccountInfo?.parentAccountName
                val selectionToken = it.supervisedAccountInfo?.accountSelectionToken
                val tag = DirectTransferLogging.getTag()
                if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                    for (chunk in "supervised account info ${it.supervisedAccountInfo}".chunked(4064 - tag.length)) {
                        Log.d(tag, chunk)
                    }
                }
                if (parentName != null && selectionToken != null) {
                    SupervisedAccountResult(
                        account,
                        parentName,
                        selectionToken,
                    )
                } else if (it.account.parentId != null) {
                    SupervisedAccountResult(
                        account,
                        it.account.parentId!!,
                    )
                } else {
                    // Managed requires all three: the owner check above, the account's managed
                    // flag, and type com.google.
                    if (
                        isDpcSupported && it.account.isManaged && it.account.type == "com.google"
                    ) {
                        ManagedAccountResult(account)
                    } else {
                        PlainAccountResult(account)
                    }
                }
            }
        // For example 3 results with 2 marked successful logs "2 accounts transferred, 1 failed."
        val tag = DirectTransferLogging.getTag()
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "${accountResults.size} accounts transferred, ${results.size - accountResults.size} failed."
                .chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        return accountResults
    }

    /** Aborts the transfer. */
    override fun abort() {
        val tag = DirectTransferLogging.getTag()
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            for (chunk in "abort".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }
        // Delegates to the client only; it does not close channels, jobs or streams, so close is
        // still needed afterwards.
        sourceDirectTransferClient.abortDirectTransfer()
    }

    /** Closes the agent. */
    override fun close() {
        // Makes repeated close calls harmless; only the first after a start releases resources.
        if (closed) {
            val tag = DirectTransferLogging.getTag()
            if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                for (chunk in "already closed".chunked(4064 - tag.length)) {
                    Log.d(tag, chunk)
                }
            }
            return
        }

        val tag = DirectTransferLogging.getTag()
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "close".chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }

        // The write channel is closed before its job is cancelled, and the read channel before the
        // read job, so neither side keeps waiting on a live channel.
        writeToSmartSetupChannel.close()
        writeToSmartSetupJob.cancel()
        readChannel.cancel()
        readFromSmartSetupJob.cancel()

        // An IOException here is only logged at debug level, and closed is still set to true
        // below.
        try {
            inputStream.close()
            outputStream.close()
        } catch (e: IOException) {
            val errorTag = DirectTransferLogging.getTag()
            if (Log.isLoggable(errorTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                for (chunk in "exception while closing streams".chunked(4064 - errorTag.length)) {
                    Log.d(errorTag, chunk, e)
                }
            }
        }

        closed = true
    }

    /**
     * Injects bytes received from the remote device.
     *
     * @throws IllegalStateException if the agent is already closed.
     */
    override fun receiveBytes(bytes: ByteArray) {
        // Throws IllegalStateException before start or after close.
        check(!closed) { "Agent is already closed" }

        val tag = DirectTransferLogging.getTag()
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "receive bytes, length: ${bytes.size}".chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        // With unlimited capacity this never waits for space, and the send result is not checked.
        writeToSmartSetupChannel.trySendBlocking(bytes)
    }
}
