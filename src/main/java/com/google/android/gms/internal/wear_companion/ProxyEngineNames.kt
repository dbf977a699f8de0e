package com.google.android.gms.internal.wear_companion

import java.io.InputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runInterruptible

/** The names under which the proxy engine's pieces call each other. */
typealias BluetoothConnectionManagerImpl = BluetoothConnectionManager

/** Reads a node's input stream into its buffer (ReadLoopCoroutine). */
internal typealias BufferReadTask = ReadLambda

/** An event of an [EventLog], as its listeners get it. */
internal typealias Message = TimestampedEvent

internal val TimestampedEvent.message: String
  get() = kind

/** The Bluetooth connection manager's log tags, for its connection history listener. */
internal object LogTags {
  val logTags: Array<String>
    get() = BluetoothConnectionConfig.logTags
}

/** Whether this is a user build (logging then needs DEBUG where other builds log at INFO). */
internal object BuildFlags {
  fun isUserBuild(): Boolean = LogFlags.isUserBuild()
}

internal object BuildConfig {
  val isUserBuild: Boolean
    get() = LogFlags.isUserBuild()
}

internal object LogConfig {
  fun useDebugLevel(): Boolean = LogFlags.isUserBuild()

  fun isDebugLogging(): Boolean = LogFlags.isUserBuild()
}

internal object DebugMode {
  fun isEnabled(): Boolean = LogFlags.isUserBuild()
}

internal fun LogFlags.getShouldOmit(): Boolean = isUserBuild()

internal val wearProxyTag: String
  get() = WearProxyTag.getTag()

internal fun buildLogTags(tag: String, prefix: String): Array<String> =
  TagValidator.makeTagPair(tag, prefix)

/** The identity of an object in log lines. */
internal object ObjectIdentity {
  fun idString(value: Any): String = value.identityHash
}

/** Records a named event in an [EventLog]. */
internal object HistoryLog {
  fun log(eventLog: EventLog, name: String) {
    eventLog.record(NameKey(name))
  }
}

internal fun EventLog.addLast(event: Any) {
  record(NameKey(event.toString()))
}

/** Blocking stream reads that a cancelled coroutine interrupts. */
internal object InterruptibleIo {
  @Suppress("UNUSED_PARAMETER")
  suspend fun read(stream: InputStream, context: CoroutineContext, read: () -> Int): Int =
    runInterruptible(context) { read() }
}

internal fun BluetoothConnectionConfig.getLogTags(): Array<String> = logTags

internal fun BluetoothConnectionConfig.getServiceUuid(): UUID = serviceUuid

internal fun BluetoothConnectionConfig.getStatsWindows(): List<Duration> = statsWindows

internal fun LegacySocketJobCompletionHandler.getInstance() = this

internal fun SocketJobCompletionHandler.getInstance() = this

fun LevelSchedule.getLevels(): List<Level> = levels

fun LevelSchedule.record(time: Long, bytes: Int) = updateLevels(time, bytes.toLong())

fun NodeStats.getRecvStats(): LevelSchedule = recvStats

fun NodeStats.getSendStats(): LevelSchedule = sendStats

/** Bytes the phone received from the watch. */
fun NodeStats.bluetoothReceived(): LevelSchedule = recvStats

/** Bytes the phone wrote to the watch. */
fun NodeStats.writeStats(): LevelSchedule = sendStats

fun IoDispatcherHolder.get() = dispatcher

/** A job's state for the dumps. */
fun getStateName(job: Job): String =
  when {
    job.isCancelled -> "CANCELLED"
    job.isCompleted -> "COMPLETED"
    job.isActive -> "ACTIVE"
    else -> "NEW"
  }

@JvmName("stateName")
fun Job.getStateName(): String = getStateName(this)

fun <T> AtomicReference<T>.compareAndSetWithRetry(expected: T, value: T): Boolean =
  AtomicReferenceUtil.compareAndSetWithRetry(this, expected, value)

fun WearNodeConnection.getTag(): String = tag

/** Reads the node's messages until the stream ends or the coroutine is cancelled. */
suspend fun WearNodeConnection.readLoop() = coroutineScope { ReadLoopCoroutine(this@readLoop, this).run() }

/** Writes the node's queued packets until the coroutine is cancelled. */
suspend fun WearNodeConnection.writeLoop() = coroutineScope { writeLoop(this@writeLoop) }

val NodeChannel.node: WearNodeConnection
  get() = getNode()

val NodeChannel.channel: java.nio.channels.SelectableChannel
  get() = getChannel()

fun NodeChannel.logTags(): Array<String> = getLogTags()

/** Whether the channel's node can take more packets now. */
val NodeChannel.isLinkReady: Boolean
  get() = isLinkReady()

internal fun WearNodeConnection.getLogTags(): Array<String> = logTags
