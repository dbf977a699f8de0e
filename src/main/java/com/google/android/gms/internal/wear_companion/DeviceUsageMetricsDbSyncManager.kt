package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.time.Instant
import kotlin.math.min
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import onbody.metrics.store.DeviceUsageMetricsMetadata
import onbody.metrics.store.MetricsDao
import onbody.metrics.store.OnOffBodyMetricsEntry

/**
 * Syncs device usage metrics data into the database.
 */
class DeviceUsageMetricsDbSyncManager(
  private val deviceUsageMetricsDao: MetricsDao,
) : AccountRequestClient {

  /** Performs the maintenance by clearing stale data. */
  override suspend fun fetchState() {
    // Clear the data older than 30 days before the start of the current chunk.
    val nowMillis = Instant.now().epochSecond
    // Value is in epoch seconds. It rounds down to a 30-minute boundary, so 4000 becomes 3600.
    val currentChunkStartTime = nowMillis - (nowMillis % chunkDurationSeconds)

    // 30 days is 2,592,000 seconds, counted back from the current chunk start rather than from
    // now.
    val purgeThreshold = currentChunkStartTime - 30L.days.inWholeSeconds
    deviceUsageMetricsDao.deleteBucketsBefore(purgeThreshold)
  }

  /** Sync all the payloads one by one. */
  override suspend fun submitRequest(subject: String, request: NestRequest, response: NestResponse) {
    // If the response has no records, this stays Long.MIN_VALUE and is still stored.
    var latestProcessedTimestamp = Long.MIN_VALUE

    // Ranges are checked against metadata from earlier calls. This call's metadata is written only
    // after the loop.
    response.recordsList.forEach { record ->
      processOnOffBodyRange(subject, record.startTimeSec, record.durationSec)
      latestProcessedTimestamp = maxOf(latestProcessedTimestamp, record.startTimeSec)
    }

    // Stores the latest range start, not the end of that range.
    val metadata = DeviceUsageMetricsMetadata(subject, "ON_OFF_BODY", request.requestId, latestProcessedTimestamp)
    deviceUsageMetricsDao.insertMetadata(metadata)
  }

  private suspend fun insertOrUpdateChunk(subject: String, chunkStartTime: Long, duration: Int) {
    if (deviceUsageMetricsDao.hasEntry(subject, chunkStartTime) == true) {
      deviceUsageMetricsDao.updateDuration(subject, chunkStartTime, duration)
    } else {
      val entry = OnOffBodyMetricsEntry(
          nodeId = subject,
          bucketStartTimestamp = chunkStartTime,
          onDuration = duration,
        )
      deviceUsageMetricsDao.insertEntry(entry)
    }
  }

  /**
   * Splits the duration across the chunks it covers and writes each part to the database.
   */
  private suspend fun processDataInChunks(subject: String, startTime: Long, duration: Int) {
    val chunkStartTime = startTime - (startTime % chunkDurationSeconds)
    // With 1800 s chunks, start 4000 gives chunk 3600 with 1400 s left in it.
    val remainingInCurrentChunk = (chunkStartTime + chunkDurationSeconds) - startTime

    // A duration that exactly fills the rest of the chunk takes the else branch, and the loop then
    // runs zero times.
    if (duration < remainingInCurrentChunk) {
      insertOrUpdateChunk(subject, chunkStartTime, duration)
    } else {
      insertOrUpdateChunk(subject, chunkStartTime, remainingInCurrentChunk.toInt())
      var remainingDurationSec = duration - remainingInCurrentChunk

      // Note-  remainingDurationSec is always >= 0, otherwise we end up in the branch above.
      var nextChunkStartTime = chunkStartTime
      while (remainingDurationSec > 0) {
        nextChunkStartTime += chunkDurationSeconds
        // Continuing the example, duration 3000 writes 1400 at 3600, then 1600 at 5400.
        val durationToInsert = min(chunkDurationSeconds, remainingDurationSec)

        insertOrUpdateChunk(subject, nextChunkStartTime, durationToInsert.toInt())

        // The last pass may drop below zero, which only ends the loop.
        remainingDurationSec -= chunkDurationSeconds
      }
    }
  }

  /**
   * Processes an ON_OFF_BODY metric range and updates the database in chunks, skipping ranges
   * that start before the last processed timestamp.
   */
  private suspend fun processOnOffBodyRange(subject: String, timestamp: Long, duration: Int) {
    val metadata = deviceUsageMetricsDao.getMetadata(subject, "ON_OFF_BODY") as DeviceUsageMetricsMetadata?
    val lastProcessedTimestamp = metadata?.lastSyncedBucket

    // A range starting exactly at the stored timestamp is processed again.
    if (lastProcessedTimestamp == null || timestamp >= lastProcessedTimestamp) {
      processDataInChunks(subject, timestamp, duration)
    } else {
      if (Log.isLoggable(TAG, Log.INFO)) {
        "$timestamp already processed ".chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
      }
    }
  }

  companion object {
    /** Logging tag for this class. */
    private val TAG = LogFlags.truncateTag("DevMetricsDbSyncManager").also { TagValidator.validateTag(it) }

    /** Duration of each chunk, in seconds. */
    private val chunkDurationSeconds = 30.minutes.inWholeSeconds
  }
}
