/*
 * Runs snore detection as a started and bound Android service that drives a SnoreRecorder and
 * passes its events to an optional SnoreListener. An exact wake-up alarm every five minutes
 * re-enters onStartCommand with the SNORE_ALARM action, and recording restarts if it has stopped.
 * When recording starts, the service makes sure the database holds an open Sleep row, using the
 * snore-detecting flag in SleepPrefs as shared state. uploadSleepData closes the newest open
 * sleep. If the sleep lasted at least an hour, its snore clips and decibel points go to the server
 * and the local rows are marked on success; a shorter sleep is deleted with its files. In both
 * cases the service then stops itself. onCreate must run before any other member because it sets
 * the lateinit fields.
 */
package com.torsazo.companion.sleep.music.snore

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.os.SystemClock
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.TimeUtils
import com.torsazo.android.common.utils.Logger
import com.torsazo.android.common.utils.HandlerUtils
import com.torsazo.companion.base.settings.AppSettings
import com.torsazo.companion.sleep.music.network.model.PointBO
import com.torsazo.companion.sleep.music.network.model.SaveSnoreRequest
import com.torsazo.companion.sleep.music.network.model.SnoreBO
import com.torsazo.companion.sleep.music.snore.db.AppDataBase
import java.io.File
import java.util.concurrent.TimeUnit
import scheduling.SchedulerProvider
import app.sleepdata.Sleep
import app.sleepdata.SleepDao
import app.sleepdata.SnoreDao
import sleep.helpers.SleepPrefs
import app.sleep.network.SnoreApiClient
import sleepresources.R
import snore.AudioRecorder
import snore.LogFileUtils
import snore.SnoreRecorder

class BackgroundService : Service(), SnoreRecorder.RecordCallback {
    /**
     * Set in onCreate and used only to set and cancel the five-minute check alarm.
     */
    private lateinit var alarmManager: AlarmManager

    /**
     * One PendingIntent (request code 100, SNORE_ALARM action) is used for both setting and
     * cancelling, so cancel always matches the pending alarm.
     */
    private lateinit var schedulePendingIntent: PendingIntent

    /**
     * Its isDetecting state decides whether startRecord, stopRecord and the alarm handler act; its
     * callbacks come back into this service.
     */
    private lateinit var mAudioRecorderHelper: SnoreRecorder

    /**
     * Callbacks for a bound client; each fires only while a listener is set.
     */
    interface SnoreListener {
        fun onRecordStart()

        fun onRecordStop()

        fun onDetectionEnd()

        fun onSnoreClip(
            timestamp: Long,
            path: String,
            startTime: Long,
            endTime: Long,
            duration: Long,
            max: Int,
            min: Int,
            avg: Int,
            decibels: List<PointBO>
        )
    }

    /**
     * While this is null, recorder events are dropped.
     */
    private var listener: SnoreListener? = null

    /**
     * Returns the service object itself, so an in-process client can call setListener,
     * startRecord, stopRecord and uploadSleepData directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): BackgroundService {
            return this@BackgroundService
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    /**
     * The log file is initialized before it is flushed or written, and the recorder gets its
     * callback before anything can start it.
     */
    override fun onCreate() {
        super.onCreate()
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        schedulePendingIntent = createAlarmPendingIntent(this)
        LogFileUtils.getInstance().initialize()

        // Read only so the log line can show the stored start time.
        val sleepStartTime: Long = SleepPrefs.getInstance().getSleepStartTime()
        LogFileUtils.getInstance().flush()
        LogFileUtils.getInstance().log("鼾声监测Service onCreate, " + TimeUtils.formatTime(sleepStartTime))
        val isDevelopMode = AppSettings.isDevelopMode(this)
        mAudioRecorderHelper = SnoreRecorder(isDevelopMode, LogFileUtils.getInstance())
        Logger.d(TAG, "onCreate Service, isDevelopMode: $isDevelopMode")
        mAudioRecorderHelper.setCallback(this)
    }

    /**
     * Recording stops before the log file is closed because stopRecord still writes to it; the
     * alarm is cancelled last so it cannot start the service again.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy Service")
        stopRecord()
        LogFileUtils.getInstance().log("鼾声监测Service onDestroy")
        LogFileUtils.getInstance().close()
        cancelScheduledCheck()
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
    }

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogFileUtils.getInstance().log(">>> onStartCommand, $intent")
        // Runs for every start, including a null intent.
        startForegroundIfNeeded()
        if (intent != null) {
            // Both actions arrive through a foreground-service start, which needs startForeground.
            if (!shouldStartForeground(this, applicationInfo)) {
                // Together with startForegroundIfNeeded, startForeground(22) runs exactly once for
                // each non-null intent: there when the check is true, here when it is false.
                startForeground(22, createForegroundNotification(this))
            }
            when (intent.action) {
                "com.torsazo.sleep.action.SNORE_ALARM" -> {
                    val isDealing = mAudioRecorderHelper.isDetecting()
                    LogFileUtils.getInstance().log(">>> alarm coming, isDealing = $isDealing")
                    // Rescheduled before the detecting check, so the alarm chain continues even
                    // while a recording is already running.
                    scheduleNextCheck()
                    if (!isDealing) {
                        // Releases the shared AudioRecorder before a new recording is started.
                        clearPendingAudio()
                        startRecord()
                    }
                }

                "com.torsazo.sleep.action.SNORE_CREATE" -> {
                    LogFileUtils.getInstance()
                        .log(">>> action snore create, isDealing = " + mAudioRecorderHelper.isDetecting())
                }
            }
        } else {
            clearPendingAudio()
            startRecord()
        }
        return START_STICKY
    }

    /**
     * Shows notification 22 only when shouldStartForeground allows it.
     */
    private fun startForegroundIfNeeded() {
        val appInfo = applicationInfo
        val shouldStartForeground = shouldStartForeground(this, appInfo)
        LogFileUtils.getInstance().log("startForeground, $shouldStartForeground")
        if (shouldStartForeground) {
            val notification = createForegroundNotification(this)
            startForeground(22, notification)
        }
    }

    /**
     * Passing null detaches the current client.
     */
    fun setListener(listener: SnoreListener?) {
        this.listener = listener
    }

    /**
     * Does nothing while detecting, so repeated alarms never restart a running recorder. In the
     * alarm path scheduleNextCheck runs twice, but it cancels first, so only one alarm stays
     * pending.
     */
    fun startRecord() {
        val isDealing = mAudioRecorderHelper.isDetecting()
        Logger.d(TAG, "startRecord isDealing = $isDealing")
        LogFileUtils.getInstance().log("startRecord 启动音频流监听，$isDealing")
        if (!isDealing) {
            mAudioRecorderHelper.reset()
            mAudioRecorderHelper.start()
            scheduleNextCheck()
        }
    }

    /**
     * stop is called only when the recorder reports that it is detecting.
     */
    fun stopRecord() {
        val isDetecting = mAudioRecorderHelper.isDetecting()
        LogFileUtils.getInstance().log("stopRecord 结束音频流监听，" + isDetecting)
        Logger.d(TAG, "stopRecord isDealing = $isDetecting")
        if (isDetecting) {
            mAudioRecorderHelper.stop()
        }
    }

    /**
     * The database check is posted to the HandlerUtils handler, so the listener is told about the
     * start right away, possibly before the Sleep row exists.
     */
    override fun onRecordStarted() {
        HandlerUtils.getHandler().post(Runnable {
            checkAndStartSleep(this)
        })
        if (listener != null) {
            listener!!.onRecordStart()
        }
    }

    override fun onRecordStopped() {
        // Clearing the flag makes the next checkAndStartSleep begin a fresh sleep record.
        SleepPrefs.getInstance().setSnoreDetecting(false)
        if (listener != null) {
            listener!!.onRecordStop()
        }
    }

    /**
     * Sets the detecting flag, deletes every row returned by getAll, then inserts one new Sleep
     * that starts now, so at most one unfinished sleep is left afterwards.
     */
    private fun startNewSleepRecord(database: SleepDao) {
        SleepPrefs.getInstance().setSnoreDetecting(true)
        LogFileUtils.getInstance().log("鼾声监测未开启，走全新的开始流程")

        val sleepStartTime = System.currentTimeMillis()
        LogFileUtils.getInstance().logSleepStart(sleepStartTime)

        val sleepList = database.getAll()
        if (sleepList != null) {
            for (value in sleepList) {
                LogFileUtils.getInstance().logSleepDelete(value)
                database.delete(value)
                LogFileUtils.getInstance().log("删除之前还有未完成的睡眠记录 ：$value")
            }
        }

        // An end time of 0 is what finishSleepAndUpload treats as unfinished (endTime <= 0).
        val current = Sleep(
            sleepStartTime,
            0
        )
        database.insert(current)
        LogFileUtils.getInstance().log("插入一条全新的睡眠记录 ：$current")
    }

    /**
     * Forwarded to the listener as onDetectionEnd.
     */
    override fun onRecordStopping() {
        if (listener != null) {
            listener!!.onDetectionEnd()
        }
    }

    /**
     * All arguments pass to the listener unchanged.
     */
    override fun onSnoreSegmentSaved(
        timestamp: Long,
        filePath: String,
        startTime: Long,
        endTime: Long,
        duration: Long,
        max: Int,
        min: Int,
        avg: Int,
        pointList: List<PointBO>
    ) {
        if (listener != null) {
            listener!!.onSnoreClip(
                timestamp,
                filePath,
                startTime,
                endTime,
                duration,
                max,
                min,
                avg,
                pointList
            )
        }
    }

    /**
     * Each call creates a new partial wake lock that releases itself after 1000 ms, which keeps
     * the CPU awake while the alarm is set.
     */
    private fun acquireWakeLock() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "sleep:snore"
        )
        wakeLock.acquire(1000L)
    }

    /**
     * Cancels the pending alarm, then sets one exact alarm for five minutes ahead, e.g.
     * elapsedRealtime 1,000,000 ms gives a trigger at 1,300,000 ms.
     */
    private fun scheduleNextCheck() {
        acquireWakeLock()

        alarmManager.cancel(schedulePendingIntent)
        val triggerAtMillis =
            SystemClock.elapsedRealtime() + TimeUnit.MINUTES.toMillis(
                INTERVAL_TIME
            )
        // On API 31 and up without exact-alarm permission no alarm is set, so the five-minute
        // chain stops there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            alarmManager.canScheduleExactAlarms()
        ) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, schedulePendingIntent
            )
        }
    }

    private fun cancelScheduledCheck() {
        alarmManager.cancel(schedulePendingIntent)
    }

    /**
     * 记录睡眠上传结束时间
     */
    private fun finishSleepAndUpload() {
        // Closes the newest open sleep and then either uploads it or deletes it, depending on its
        // length.
        val sleepDao = AppDataBase.getDatabase(applicationContext).sleepDao
        val snoreDao = AppDataBase.getDatabase(applicationContext).snoreDao
        val decibelDao = AppDataBase.getDatabase(applicationContext).decibelDao
        val sleepEndTime = System.currentTimeMillis()

        val processingSleep = ArrayList<Sleep>()
        val sleepAll = sleepDao.getAllOrdered()
        if (sleepAll != null) {
            for (value in sleepAll) {
                LogFileUtils.getInstance().log("用户长按结束睡眠 查询所有数据：$value")
                // A sleep is open only if it is unsynced and has no end time yet.
                if (!value.sync && value.endTime <= 0) {
                    processingSleep.add(value)
                }
            }
        }
        // Only the open sleep with the latest start is closed; older open rows stay as they are.
        val current = processingSleep.maxByOrNull { it.startTime }
        LogFileUtils.getInstance().log("当前未完成的睡眠: $current")
        if (current != null) {
            // The end time is saved before the upload-or-delete decision, so the row stays closed
            // in both branches.
            current.endTime = sleepEndTime
            sleepDao.update(current)
            LogFileUtils.getInstance().log("更新睡眠结束时间成功")

            val snoreRequest = SaveSnoreRequest()
            Logger.d(TAG, "current sleep, $current")
            snoreRequest.sleepStarMillis = current.startTime
            snoreRequest.sleepEndMillis = current.endTime
            val snoreList = ArrayList<SnoreBO>()
            snoreRequest.snoreList = snoreList

            // Snore rows whose times fall in this sleep's range.
            val beans = snoreDao.getBetween(current.startTime, current.endTime)
            val sleepDuration = current.endTime - current.startTime
            // The threshold is exactly one hour: start 0 with end 3,600,000 uploads, but end
            // 3,599,999 deletes.
            if (sleepDuration >= TimeUnit.HOURS.toMillis(1)) {
                for (bean in beans) {
                    Logger.d(TAG, "in current sleep range snore, $bean")
                    val localAudio = File(bean.path)
                    // A clip is dropped, file and row, if its path is not an existing regular
                    // file, is at least 31,457,280 bytes (30 MiB), or has localPathId <= 0.
                    if (!localAudio.isFile || !localAudio.exists() ||
                        localAudio.length() >= 1024 * 1024 * 30 || bean.localPathId <= 0
                    ) {
                        Logger.d(TAG, "delete this snore")
                        LogFileUtils.getInstance()
                            .log("不满足条件，本条记录不上传,删掉： " + localAudio.name + ", " + bean.localPathId)
                        localAudio.delete()
                        snoreDao.delete(bean)
                    } else {
                        Logger.d(TAG, "save this snore")
                        val snoreBO = SnoreBO(
                            bean.startTime,
                            bean.endTime,
                            bean.max,
                            bean.min,
                            bean.avg,
                            "",
                            bean.localPathId
                        )
                        val pointList = ArrayList<PointBO>()
                        // The decibel samples recorded during the clip become its PointBO list.
                        val decibels = decibelDao.getBetween(bean.startTime, bean.endTime)
                        for (decibel in decibels) {
                            val pointBO =
                                PointBO(decibel.time, decibel.decibel, decibel.frequency)
                            pointList.add(pointBO)
                        }
                        snoreBO.points = pointList
                        snoreList.add(snoreBO)
                    }
                }
                // The request is sent even when every clip was dropped; in this branch the service
                // stops from saveSnore's callbacks.
                saveSnore(snoreRequest, sleepDao, snoreDao)
            } else {
                LogFileUtils.getInstance().log("睡眠不满足1小时及以上，删除")
                // Decibel rows, audio files and snore rows in range are deleted, then the sleep
                // row and the leftover .pcm files.
                for (bean in beans) {
                    for (decibbel in decibelDao.getBetween(bean.startTime, bean.endTime)) {
                        decibelDao.delete(decibbel)
                    }
                    val localAudio = File(bean.path)
                    if (localAudio.exists() && localAudio.isFile) {
                        localAudio.delete()
                        Logger.w(TAG, "delete snore audio file: " + localAudio.name)
                    }
                    snoreDao.delete(bean)
                }
                sleepDao.delete(current)
                deleteRecordFiles()
                stopSelf()
            }
        } else {
            // With no open sleep there is nothing to close, so the service stops.
            stopSelf()
        }
    }

    /**
     * Deletes the .pcm files in the app's external Music/Record directory; other files there stay.
     */
    private fun deleteRecordFiles() {
        val dir = CommonUtils.getContext().getExternalFilesDir("/Music/Record")
        val recordFiles = File(dir!!.absolutePath)
            .listFiles { pathname -> isPcmFile(pathname) }
        if (recordFiles != null) {
            for (file in recordFiles) {
                if (file.exists()) {
                    file.delete()
                    Logger.w(TAG, "delete pcm file: " + file.name)
                }
            }
        }
    }

    /**
     * Sends the request with SchedulerProvider's scheduler. With err_code 0 it marks the sleep
     * synced and the returned clips shown. An error or completion calls shutdown; onNext itself
     * never stops the service.
     */
    private fun saveSnore(
        snoreRequest: SaveSnoreRequest,
        sleepDao: SleepDao,
        snoreDao: SnoreDao
    ) {
        LogFileUtils.getInstance().logSaveRequest(snoreRequest)
        Logger.format(TAG, "saveSnore snoreRequest = %s", snoreRequest)
        LogFileUtils.getInstance().log("睡眠数据上传请求: $snoreRequest")
        SnoreApiClient.getInstance().saveSnore(snoreRequest)
            ?.subscribeOn(
                SchedulerProvider.scheduler()
            )?.observeOn(SchedulerProvider.scheduler())
            ?.subscribe(
                {
                    Logger.format(
                        TAG, "saveSnore responseData = %s", it
                    )
                    LogFileUtils.getInstance().log("睡眠数据上传结果: $it")
                    if (it.err_code == 0) {
                        // The request carries only millis, so the sleep row is found again by its
                        // start time.
                        val sleep = sleepDao.getAt(snoreRequest.sleepStarMillis)
                        if (sleep != null) {
                            sleep.sync = true
                            sleepDao.update(sleep)
                        }
                        val data = it.data
                        if (data != null) {
                            for (bo in data) {
                                LogFileUtils.getInstance()
                                    .log("查找对应的localPathId = " + bo.localPathId)
                                // The server's localPathId values link each returned entry back to
                                // its local snore row.
                                val bean = snoreDao.getAt(bo.localPathId)
                                if (bean != null) {
                                    bean.show = true
                                    LogFileUtils.getInstance().log("更新isShow状态  $bean")
                                    snoreDao.update(bean)
                                }
                            }
                        }
                    }
                },
                {
                    Logger.e(
                        TAG,
                        it, "saveSnore error"
                    )
                    LogFileUtils.getInstance().log("睡眠数据上传报错 " + it?.message)
                    shutdown()
                },
                {
                    Logger.d(TAG, "saveSnore complete!")
                    shutdown()
                })
    }

    /**
     * Releases the AudioRecorder singleton.
     */
    private fun clearPendingAudio() {
        AudioRecorder.getInstance().release()
    }

    /**
     * Posted to the HandlerUtils handler, so the database work in finishSleepAndUpload runs there
     * and not on the caller's thread.
     */
    fun uploadSleepData() {
        HandlerUtils.getHandler().post(Runnable {
            finishSleepAndUpload()
        })
    }

    /**
     * Removes .pcm files and starts SnoreIntentService with this action before stopping; onDestroy
     * then stops recording and cancels the alarm.
     */
    private fun shutdown() {
        deleteRecordFiles()
        SnoreIntentService.start(
            this, "com.torsazo.companion.sleep.BACKGROUND_SERVICE"
        )
        stopSelf()
    }

    /**
     * Case-sensitive suffix match on the file name.
     */
    private fun isPcmFile(file: File): Boolean {
        return file.name.endsWith(".pcm")
    }

    /**
     * With the flag set and at least one Sleep row, the existing sleep continues. With the flag
     * set and no rows, or with the flag clear, a new sleep starts, which deletes any rows that
     * remain.
     */
    private fun checkAndStartSleep(context: BackgroundService) {
        val isDetecting = SleepPrefs.getInstance().isSnoreDetecting
        Logger.d(TAG, "startRecord, isSnoreDetecting= $isDetecting")
        val sleepDao = AppDataBase.getDatabase(context).sleepDao
        if (isDetecting) {
            val sleep: Sleep? = sleepDao.getAll()!!.maxByOrNull { it.startTime }
            LogFileUtils.getInstance().log("鼾声还在监测中，$sleep")
            Logger.d(TAG, "startRecord, sleep= $sleep")
            if (sleep == null) {
                startNewSleepRecord(sleepDao)
            }
        } else {
            startNewSleepRecord(sleepDao)
        }
    }

    companion object {
        private const val TAG: String = "BackgroundService2"

        /**
         * In minutes; scheduleNextCheck converts it to milliseconds.
         */
        private const val INTERVAL_TIME: Long = 5
        /**
         * Builds an ongoing, non-auto-cancel notification that opens the SNORE_DETECTING activity
         * action. The low-importance channel is registered on every call before its id is set on
         * the builder.
         */
        fun createForegroundNotification(context: Context): Notification {
            val builder = Notification.Builder(context)
            val clickIntent: Intent =
                Intent("com.torsazo.sleep.action.SNORE_DETECTING")
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context, 0, clickIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
                .setSmallIcon(R.drawable.notification_snore_icon)
                .setShowWhen(false)
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentTitle(context.getString(R.string.notification_title))
            // Channel
            val channelId: String = "sleep_snore_foreground"
            val name: CharSequence = context.getString(R.string.channel_name_snore_detect)
            val channel: NotificationChannel =
                NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(channelId)

            return builder.build()
        }

        /**
         * Returns true on API 28 and up. Below that, with target SDK 26+, it returns true only
         * when the app is not exempt from battery optimization. Otherwise only a foreground-service
         * start shows the notification.
         */
        fun shouldStartForeground(context: Context, appInfo: ApplicationInfo): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return true
            }
            if (appInfo.targetSdkVersion >= 26) {
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                return !powerManager.isIgnoringBatteryOptimizations(appInfo.packageName)
            }
            return false
        }

        /**
         * create alarm pending intent
         *
         * @param context context
         * @return PendingIntent of alarm
         */
        private fun createAlarmPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, BackgroundService::class.java)
            intent.setAction("com.torsazo.sleep.action.SNORE_ALARM")
            return PendingIntent.getForegroundService(
                context,
                100,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
