/*
 * Runs a watch face editing session with a watch over a request/response channel. zze starts the
 * session, zzd asks for preview screenshots, zzc ends it saving changes, and zzb aborts it
 * discarding them. Each call builds an EditorRequest, sends it through the channel controller zzg,
 * and maps the reply to a status or a Bitmap. All four calls share the session state zzl, which
 * decides whether a call may go ahead, and the token zzm. The token is only set by a successful
 * zze, so end and abort send nothing to the watch before one.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The constructor parameters are kept in fields, except the two dispatcher holders. Those only
 * supply the dispatchers for the IO and main coroutine scopes that the collectors launched in init
 * run on.
 */
class WatchFaceEditingSessionControllerImpl(userStyleSchemaParser: ListSource, complicationStatesParser: ComplicationStatesParser, channelController: zzfvm, mainCoroutineDispatcher: MainDispatcherHolder, ioCoroutineDispatcher: IoDispatcherHolder, stateMachine: WatchFacesEvents) : WatchFaceEditingSessionController {

    /**
     * Session token returned by the watch on a successful start. It is set only in zze and cleared
     * in zzq once any end or abort reply arrives, so a null here means end and abort have no
     * session to address.
     */
    private var zzm: String? = null
    private val zze: ListSource = userStyleSchemaParser
    private val zzf: ComplicationStatesParser = complicationStatesParser
    private val zzg: zzfvm = channelController
    private val zzh: WatchFacesEvents = stateMachine
    private val zzi = CoroutineScope(ioCoroutineDispatcher.dispatcher)
    private val zzj = CoroutineScope(mainCoroutineDispatcher.dispatcher)
    /**
     * Holds the latest Session, initially null. zzo exposes it as a flow through zza, and the
     * companion's zzf hands the store itself to outside code.
     */
    private val zzk = LatestValueStore<Session>(null)

    /**
     * Current session state. It starts as SESSION_CLOSED_UNEXPECTEDLY, so a fresh controller
     * counts as closed and zze may start a session. In this file it is written only through the
     * companion's zzn; the methods here ask the state machine zzh for changes instead of assigning
     * it.
     */
    private var zzl = WatchFacesSessionState.SESSION_CLOSED_UNEXPECTEDLY

    /**
     * Compression type and quality used for screenshot requests. They keep these defaults (quality
     * 100) until a successful zze stores the caller's values.
     */
    private var zzp = PreviewCompression.zzc
    private var zzn = 100

    /**
     * Each flow collection is launched once per instance. Metadata from the channel's zze runs on
     * the IO scope; the channel's zzf and zzd flows and the state machine's zzb flow run on the
     * main scope.
     */
    init {
        channelController.zze().onEach(SessionMetadataCollector(this)::invoke).launchIn(zzi)
        channelController.zzf().onEach(SessionEndCollector(this)::invoke).launchIn(zzj)
        channelController.zzd().onEach(ChannelEndCollector(this)::invoke).launchIn(zzj)
        stateMachine.zzb().onEach(SessionStateCollector(this)::invoke).launchIn(zzj)
    }

    /**
     * Declared after init, so it is initialised after the collectors are launched; zzk is already
     * set by then.
     */
    private val zzo = zzk.toCurrentFlowable()

    /**
     * Maps a watch end status to the commit status returned to callers. For example,
     * END_STATUS_ABORTED_PREEMPTED becomes ABORTED_PREEMPTED, and any code not listed becomes
     * UNKNOWN_STATUS.
     */
    private fun zzp(statusCode: EndStatusCode): SessionCommitStatus {
        return when (statusCode) {
            EndStatusCode.END_STATUS_COMMITTED -> SessionCommitStatus.COMMITTED
            EndStatusCode.END_STATUS_ABORTED_UNKNOWN_ERROR -> SessionCommitStatus.ABORTED_UNKNOWN_ERROR
            EndStatusCode.END_STATUS_ABORTED_PREEMPTED -> SessionCommitStatus.ABORTED_PREEMPTED
            EndStatusCode.END_STATUS_ABORTED_MANUALLY -> SessionCommitStatus.ABORTED_MANUALLY
            else -> SessionCommitStatus.UNKNOWN_STATUS
        }
    }


    /**
     * Shared by end and abort: sends the request with zzg.zza and turns the reply into a
     * SessionCommitStatus. A missing reply returns UNKNOWN_STATUS and leaves the token set. Any
     * reply that arrives clears the token, whatever its status.
     */
    private suspend fun zzq(request: EditorRequest?): SessionCommitStatus {
        val endResponse =
            zzg.zza(request) as ChannelResponse?
        if (endResponse == null) {
            val str = zzc
            if (Log.isLoggable(str, Log.ERROR)) {
                // Messages are split into chunks that fit into a single log line.
                val iterator =
                    "Did not receive an end session response from the channel.".chunked(4064 - str.length).iterator()
                while (iterator.hasNext()) {
                    Log.e(str, iterator.next())
                }
            }
            return SessionCommitStatus.UNKNOWN_STATUS
        }
        val str2 = zzc
        // The level checked is 3 (DEBUG) when LogFlags.isUserBuild() is true and 4 (INFO) otherwise. The
        // output always goes through Log.d.
        if (Log.isLoggable(str2, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            val endStatus = endResponse.zzd().zza()
            val str = "Received end session response: ${endStatus}"
            val iterator2 = str.chunked(
                4064 - str2.length
            ).iterator()
            while (iterator2.hasNext()) {
                Log.d(str2, iterator2.next())
            }
        }

        val endStatus2 = endResponse.zzd().zza()
        // Only a committed or manually aborted session reaches zzg.zzg() through zzs. A preempted
        // or unknown-error end skips that call but still clears the token below.
        if (endStatus2 == EndStatusCode.END_STATUS_ABORTED_MANUALLY || endStatus2 == EndStatusCode.END_STATUS_COMMITTED) {
            zzs()
        }
        val endSessionStatus = zzp(endStatus2)
        zzm = null
        return endSessionStatus
    }

    /**
     * Asks the state machine to move to SESSION_CLOSED_UNEXPECTEDLY. Used on every start failure,
     * and when end or abort is called while zzl reads SESSION_STARTING.
     */
    private suspend fun zzr() {
        zzh.zza(WatchFacesSessionState.SESSION_CLOSED_UNEXPECTEDLY)
    }

    /**
     * Calls the channel controller's zzg. Reached from zzq after a committed or manually aborted
     * end, and from outside through the companion's zzo.
     */
    private fun zzs() {
        zzg.zzg()
    }


    /**
     * Returns the flow built once from zzk, so every call gets the same instance.
     */
    override fun zza() = zzo


    /**
     * Aborts the session, discarding changes. SESSION_STARTING calls zzr and returns
     * ABORTED_WHILE_SESSION_STARTING without sending anything. Any state other than
     * SESSION_CLOSED_UNEXPECTEDLY, with a token present, sends an AbortSessionRequest. Everything
     * else returns NO_SESSION_IN_PROGRESS.
     */
    override suspend fun zzb(): Any {

        val logTag = zzc
        if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag, Log.DEBUG) else Log.isLoggable(logTag, Log.INFO)) {
            val r0 =
                "Requesting abort session on watch (discarding changes)".chunked(
                    4064 - logTag.length
                ).iterator()
            while (r0.hasNext()) {
                Log.d(logTag, r0.next())
            }
        }
        // Token and state are read once into locals, so the checks and the request below use the
        // same values.
        val sessionToken = zzm
        val sessionState = zzl
        if (sessionState == WatchFacesSessionState.SESSION_STARTING) {
            val logTag2 = zzc
            if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag2, Log.DEBUG) else Log.isLoggable(logTag2, Log.INFO)) {
                val r0 =
                    "Aborting session during session start".chunked(4064 - logTag2.length).iterator()
                while (r0.hasNext()) {
                    Log.d(logTag2, r0.next())
                }
            }
            zzr()
            return SessionCommitStatus.ABORTED_WHILE_SESSION_STARTING
        } else {
            // A SESSION_CLOSED_MANUALLY state with the token still set does reach the request
            // here. Only SESSION_CLOSED_UNEXPECTEDLY or a null token stops it.
            if (WatchFacesSessionState.SESSION_CLOSED_UNEXPECTEDLY !== sessionState && sessionToken != null) {
                val newBuilder = EditorRequest.zza()
                val newBuilder2 = AbortSessionRequest.zza()
                val tokenValue = com.google.protobuf.StringValue.of(sessionToken)
                newBuilder2.zza(tokenValue)
                newBuilder.zza(newBuilder2)
                // The result comes from zzq. It is UNKNOWN_STATUS when the channel gives no reply,
                // and the token is cleared once any reply arrives.
                return zzq(newBuilder.build() as EditorRequest)
            }
            val logTag3 = zzc
            if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag3, Log.DEBUG) else Log.isLoggable(logTag3, Log.INFO)) {
                val r0 =
                    ("Cannot abort. No ongoing session. Current state: " + zzl + " SessionToken: " + sessionToken).chunked(
                        4064 - logTag3.length
                    ).iterator()
                while (r0.hasNext()) {
                    Log.d(logTag3, r0.next())
                }
            }
            return SessionCommitStatus.NO_SESSION_IN_PROGRESS
        }
    }


    /**
     * Ends the session, saving changes, using the same three-way check of state and token as zzb.
     * The EndSessionRequest carries the token and the complications proto as given, and the reply
     * is mapped through zzq.
     */
    override suspend fun zzc(complicationsProto: zzahm?): Any {

        val logTag = zzc
        if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag, Log.DEBUG) else Log.isLoggable(logTag, Log.INFO)) {
            val r0 =
                "Requesting end session on watch (saving changes)".chunked(
                    4064 - logTag.length
                ).iterator()
            while (r0.hasNext()) {
                Log.d(logTag, r0.next())
            }
        }
        val sessionToken = zzm
        val sessionState = zzl
        // As in zzb, a start still in progress is cut short through zzr instead of being sent an
        // end request.
        if (sessionState == WatchFacesSessionState.SESSION_STARTING) {
            val logTag2 = zzc
            if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag2, Log.DEBUG) else Log.isLoggable(logTag2, Log.INFO)) {
                val r0 =
                    "Ending session during session start".chunked(4064 - logTag2.length).iterator()
                while (r0.hasNext()) {
                    Log.d(logTag2, r0.next())
                }
            }
            zzr()
            return SessionCommitStatus.ABORTED_WHILE_SESSION_STARTING
        } else if (WatchFacesSessionState.SESSION_CLOSED_UNEXPECTEDLY === sessionState || sessionToken == null) {

            val logTag3 = zzc
            if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag3, Log.DEBUG) else Log.isLoggable(logTag3, Log.INFO)) {
                val r0 =
                    ("Cannot end. No ongoing session. Current state: " + zzl + " SessionToken: " + sessionToken).chunked(
                        4064 - logTag3.length
                    ).iterator()
                while (r0.hasNext()) {
                    Log.d(logTag3, r0.next())
                }
            }
            return SessionCommitStatus.NO_SESSION_IN_PROGRESS
        } else {
            // Unlike in zzb, the inner request is built before it is set on the EditorRequest.
            val newBuilder = EditorRequest.zza()
            val newBuilder2 = EndSessionRequest.zza()
            val tokenValue = com.google.protobuf.StringValue.of(sessionToken)
            newBuilder2.zzb(tokenValue)
            newBuilder2.zza(complicationsProto)
            newBuilder.zzb(newBuilder2.build() as EndSessionRequest)
            return zzq(newBuilder.build() as EditorRequest)
        }
    }


    /**
     * Returns null in four cases: the session is not SESSION_ONGOING, the channel gives no reply,
     * the status is not ScreenshotStatus.zzb, or BitmapFactory cannot decode the bytes.
     */
    override suspend fun zzd(
        userStyleProto: UserStyleProto?,
        iterable: Iterable<*>?,
        settingsRequest: SettingsRequest?
    ): Bitmap? {

        val logTag = zzc
        if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag, Log.DEBUG) else Log.isLoggable(logTag, Log.INFO)) {
            val sessionToken = zzm
            val type = zzp
            val quality = zzn
            // A compression type of 0 is printed as "null" rather than passed to the toString
            // helper.
            val str: String =
                "Requesting screenshot for session " + sessionToken + " with compression type " + (if (type != 0) PreviewCompression.`toString$ar$edu$9e919060_0`(
                    type
                ) else "null") + " compressionQuality " + quality
            val r6 = str.chunked(
                4064 - logTag.length
            ).iterator()
            while (r6.hasNext()) {
                Log.d(logTag, r6.next())
            }
        }

        // A session that is starting or closed returns here before any request is built, so the
        // watch is not contacted.
        if (zzl != WatchFacesSessionState.SESSION_ONGOING) {
            val logTag2 = zzc
            if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag2, Log.DEBUG) else Log.isLoggable(logTag2, Log.INFO)) {
                val r1 =
                    "Requested screenshot when session is not ongoing.".chunked(
                        4064 - logTag2.length
                    ).iterator()
                while (r1.hasNext()) {
                    Log.d(logTag2, r1.next())
                }
            }
            return null
        }
        // The screenshot request carries the user style, the iterable, the session token, the
        // settings request, and the stored compression type and quality. The compression in use is
        // therefore the one chosen at zze, or the defaults.
        val newBuilder = zzahu.zza()
        newBuilder.zze(userStyleProto)
        newBuilder.zza(iterable)
        // Expects zzm to be set whenever zzl is SESSION_ONGOING; a null token here throws
        // NullPointerException.
        newBuilder.zzd(com.google.protobuf.StringValue.of(zzm!!))
        newBuilder.zzc(settingsRequest)
        newBuilder.zzf(zzp)
        val quality = com.google.protobuf.Int32Value.of(zzn)
        newBuilder.zzb(quality)
        val newBuilder2 = EditorRequest.zza()
        newBuilder2.zzd(newBuilder)
        // Screenshots go through zzg.zzb, as the start request does, whereas end and abort go
        // through zzg.zza inside zzq.
        val screenShotResponse =
            zzg.zzb(newBuilder2.build() as EditorRequest) as ChannelResponse?
        if (screenShotResponse == null) {
            val logTag3 = zzc
            if (Log.isLoggable(logTag3, Log.ERROR)) {
                val r7 =
                    "Did not receive a screenshot from the channel.".chunked(4064 - logTag3.length)
                        .iterator()
                while (r7.hasNext()) {
                    Log.e(logTag3, r7.next())
                }
            }
            return null
        }
        val screenshot = screenShotResponse.zzc()

        if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag, Log.DEBUG) else Log.isLoggable(logTag, Log.INFO)) {
            // A status of 0 is logged as "null", as with the compression type above.
            val statusCode = screenshot.zzd()
            val screenShotStatus =
                if (statusCode != 0) ScreenshotStatus.`toString$ar$edu$4563d81b_0`(
                    statusCode
                ) else "null"
            val str2 = "Received screenshot response $screenShotStatus"
            val r0 = str2.chunked(
                4064 - logTag.length
            ).iterator()
            while (r0.hasNext()) {
                Log.d(logTag, r0.next())
            }
        }
        // The image bytes are decoded only when the status is ScreenshotStatus.zzb.
        if (screenshot.zzd() == ScreenshotStatus.zzb) {
            val imageData = screenshot.zzc()
            val bytes = imageData.toByteArray()
            val decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            return decodeByteArray
        }
        return null
    }


    /**
     * Starts a session only from SESSION_CLOSED_UNEXPECTEDLY or SESSION_CLOSED_MANUALLY; any other
     * state gets OTHER_SESSION_IN_PROGRESS. A start first requests SESSION_STARTING, then opens
     * the channel and sends a StartSessionRequest. Every failure path calls zzr before returning
     * Failure, so SESSION_CLOSED_UNEXPECTEDLY is requested after SESSION_STARTING.
     */
    override suspend fun zze(
        sessionParameter: Int, dimension: Int, compressionType: Int,
        compressionQuality: Int
    ): Any {
        val sessionState = zzl

        if (sessionState == WatchFacesSessionState.SESSION_CLOSED_UNEXPECTEDLY || sessionState == WatchFacesSessionState.SESSION_CLOSED_MANUALLY) {
            // While zzl reads SESSION_STARTING, zzb and zzc return ABORTED_WHILE_SESSION_STARTING
            // instead of sending requests.
            zzh.zza(WatchFacesSessionState.SESSION_STARTING)
            val logTag = zzc
            if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag, Log.DEBUG) else Log.isLoggable(logTag, Log.INFO)) {
                val r0 =
                    "Requesting editing session start".chunked(4064 - logTag.length).iterator()
                while (r0.hasNext()) {
                    Log.d(logTag, r0.next())
                }
            }
            // zzc opens channel communication. If it fails, the method returns UNKNOWN_REASON
            // without sending a start request.
            if (!zzg.zzc().isSuccess()) {
                val logTag2 = zzc
                if (Log.isLoggable(logTag2, Log.ERROR)) {
                    val r0 = "Failed to start channel communication".chunked(
                        4064 - logTag2.length
                    ).iterator()
                    while (r0.hasNext()) {
                        Log.e(logTag2, r0.next())
                    }
                }
                zzr()
                return EditingSessionStatus.Failure(SessionFailureReason.UNKNOWN_REASON)
            }

            val logTag3 = zzc
            if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag3, Log.DEBUG) else Log.isLoggable(logTag3, Log.INFO)) {
                val r0 = "Started channel communication. Sending session start request.".chunked(
                    4064 - logTag3.length
                ).iterator()
                while (r0.hasNext()) {
                    Log.d(logTag3, r0.next())
                }
            }

            val newBuilder = EditorRequest.zza()
            val newBuilder2 = StartSessionRequest.zza()
            val parameterValue = com.google.protobuf.Int32Value.of(sessionParameter)
            newBuilder2.zzb(parameterValue)
            // The start request sets its zza field to true and passes the same dimension to both
            // zzc and zzd. compressionType and compressionQuality are not sent here; they are only
            // stored on success.
            newBuilder2.zza(com.google.protobuf.BoolValue.of(true))
            val dimensionValue = com.google.protobuf.Int32Value.of(dimension)
            newBuilder2.zzc(dimensionValue)
            val dimensionValue2 = com.google.protobuf.Int32Value.of(dimension)
            newBuilder2.zzd(dimensionValue2)
            newBuilder.zzc(newBuilder2)
            val startResponse =
                zzg.zzb(newBuilder.build() as EditorRequest) as ChannelResponse?
            if (startResponse == null) {
                val logTag4 = zzc
                if (Log.isLoggable(logTag4, Log.ERROR)) {
                    val r0 =
                        "Did not receive a start session response from the channel".chunked(
                            4064 - logTag4.length
                        ).iterator()
                    while (r0.hasNext()) {
                        Log.e(logTag4, r0.next())
                    }
                }
                zzr()
                return EditingSessionStatus.Failure(SessionFailureReason.UNKNOWN_REASON)
            }

            val logTag5 = zzc
            if (if (LogFlags.isUserBuild()) Log.isLoggable(logTag5, Log.DEBUG) else Log.isLoggable(logTag5, Log.INFO)) {
                val r0 = ("Received start response " + startResponse.toString()).chunked(
                    4064 - logTag5.length
                ).iterator()
                while (r0.hasNext()) {
                    Log.d(logTag5, r0.next())
                }
            }

            // On START_SESSION_SUCCESS, the compression settings and the token from the reply are
            // stored before SESSION_ONGOING is requested. A screenshot taken once the state is
            // ongoing therefore finds them set.
            val status = startResponse.zze().zza()
            if (status == StartSessionStatus.START_SESSION_SUCCESS) {
                zzp = compressionType
                zzn = compressionQuality
                zzm = startResponse.zze().zzd().zzg()
                zzh.zza(WatchFacesSessionState.SESSION_ONGOING)
                return EditingSessionStatus.Success
            } else {
                val logTag6 = zzc
                if (Log.isLoggable(logTag6, Log.ERROR)) {
                    val r0 = ("Failed to start session: " + status).chunked(
                        4064 - logTag6.length
                    ).iterator()
                    while (r0.hasNext()) {
                        Log.e(logTag6, r0.next())
                    }
                }

                // zzr runs before the failure reason is chosen, so every non-success status
                // requests SESSION_CLOSED_UNEXPECTEDLY.
                zzr()

                // Each known failure status maps to its matching SessionFailureReason reason. Any other status
                // becomes UNKNOWN_REASON.
                when (status) {
                    StartSessionStatus.OTHER_SESSION_IN_PROGRESS -> {
                        return EditingSessionStatus.Failure(SessionFailureReason.OTHER_SESSION_IN_PROGRESS)
                    }

                    StartSessionStatus.INVALID_ARGUMENTS_PASSED -> {
                        return EditingSessionStatus.Failure(SessionFailureReason.INVALID_ARGUMENTS_PASSED)
                    }

                    StartSessionStatus.COULD_NOT_BIND_TO_WATCH_FACE -> {
                        return EditingSessionStatus.Failure(SessionFailureReason.COULD_NOT_BIND_TO_WATCH_FACE)
                    }

                    StartSessionStatus.HEADLESS_WATCH_FACE_NOT_AVAILABLE -> {
                        return EditingSessionStatus.Failure(SessionFailureReason.HEADLESS_WATCH_FACE_NOT_AVAILABLE)
                    }

                    else -> {
                        return EditingSessionStatus.Failure(SessionFailureReason.UNKNOWN_REASON)
                    }
                }
            }
        } else {
            // Reached when zzl is SESSION_STARTING, SESSION_ONGOING or any other non-closed state.
            // Neither the state machine nor the token is touched.
            val logTag7 = zzc
            if (Log.isLoggable(logTag7, Log.ERROR)) {
                val r0 =
                    "Requested to start a session when one was already active.".chunked(
                        4064 - logTag7.length
                    ).iterator()
                while (r0.hasNext()) {
                    Log.e(logTag7, r0.next())
                }
            }
            return EditingSessionStatus.Failure(SessionFailureReason.OTHER_SESSION_IN_PROGRESS)
        }
    }

    /**
     * Holds the log tag and a zzbpx instance shared by all controllers. Its static accessors
     * expose a given controller's private fields and methods to code outside the class.
     */
    companion object {
        private val zzc: String
        private val zzd: zzbpx

        init {
            // The tag is built once, registered with TagValidator, and shared by every log call through
            // zzc and zzm.
            val tag = LogFlags.truncateTag("WatchFaceEditorControl")
            TagValidator.validateTag(tag)
            zzc = tag
            zzd = zzfwv()
        }

        @JvmStatic
        fun zzf(controller: WatchFaceEditingSessionControllerImpl): LatestValueStore<Session> {
            return controller.zzk
        }

        @JvmStatic
        fun zzg(): zzbpx {
            return zzd
        }

        @JvmStatic
        fun zzh(
            controller: WatchFaceEditingSessionControllerImpl,
            statusCode: EndStatusCode
        ): SessionCommitStatus {
            return controller.zzp(statusCode)
        }

        @JvmStatic
        fun zzi(controller: WatchFaceEditingSessionControllerImpl): WatchFacesEvents {
            return controller.zzh
        }

        @JvmStatic
        fun zzj(controller: WatchFaceEditingSessionControllerImpl): ComplicationStatesParser {
            return controller.zzf
        }

        @JvmStatic
        fun zzk(controller: WatchFaceEditingSessionControllerImpl): ListSource {
            return controller.zze
        }

        @JvmStatic
        suspend fun zzl(
            controller: WatchFaceEditingSessionControllerImpl,
            request: EditorRequest?
        ): SessionCommitStatus {
            return controller.zzq(request)
        }

        @JvmStatic
        fun zzm(): String {
            return zzc
        }

        /**
         * The only writer of zzl in this file. The state it sets is what zzb, zzc, zzd and zze
         * check before acting.
         */
        @JvmStatic
        fun zzn(controller: WatchFaceEditingSessionControllerImpl, state: WatchFacesSessionState) {
            controller.zzl = state
        }

        @JvmStatic
        fun zzo(controller: WatchFaceEditingSessionControllerImpl) {
            controller.zzs()
        }
    }
}
