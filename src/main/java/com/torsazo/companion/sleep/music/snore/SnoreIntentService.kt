/*
 * Syncs locally recorded sleep sessions, snore segments and decibel points to a server, then
 * either uploads snore audio files or deletes local copies that the UI does not need. start packs
 * a task type and a minimum interval into an intent; onStartCommand reads them, and handleWork
 * compares that interval with the last finished sync time stored in preferences before posting
 * dispatchTask to a handler. Type 1 first fetches the storage config (cloud flag and retention
 * days) and prunes expired rows and files, then calls uploadSleepData; type 2 calls
 * uploadSleepData directly. saveSingleSnore sends one request per sleep, one at a time, and once
 * the list is drained it moves to audio upload or local deletion; finishSync records the time and
 * stops the service. isSyncing keeps a second start of the same instance from running a parallel
 * sync.
 */
package com.torsazo.companion.sleep.music.snore

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleService
import app.sleep.network.SnoreApiClient
import app.sleep.network.SnoreStoreClient
import app.sleepdata.DecibelDao
import app.sleepdata.Snore
import app.sleepdata.SleepDao
import app.sleepdata.SnoreDao
import com.google.gson.Gson
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.HandlerUtils
import com.torsazo.android.common.utils.Logger
import com.torsazo.android.common.utils.PreferenceUtils
import com.torsazo.android.common.utils.TimeUtils
import com.torsazo.companion.base.settings.AppSettings
import com.torsazo.companion.sleep.music.network.model.PointBO
import com.torsazo.companion.sleep.music.network.model.SaveSnoreRequest
import com.torsazo.companion.sleep.music.network.model.SnoreBO
import com.torsazo.companion.sleep.music.snore.db.AppDataBase
import response.SnoreStorageDaysResponse
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import sleep.helpers.ServiceUtils
import sleep.helpers.SleepPrefs
import snore.NetworkStatus
import snore.SnoreLog

/**
 * 监测上传后台Service
 */
class SnoreIntentService : LifecycleService() {

    companion object {

        /**
         * Maps the caller's action to a task type and an interval in minutes. For example,
         * SLEEP_DETAIL_ACTIVITY gives type 2 and 15 minutes, BACKGROUND_SERVICE gives type 2 and 5
         * minutes, and HOME_ACTIVITY or any other action gives type 1 and 5 minutes. With a null
         * context no service is started.
         */
        fun start(context: Context?, action: String) {
            val intent = Intent(context, SnoreIntentService::class.java)
            // 任务类型的判断
            val taskType = when (action) {
                "com.torsazo.companion.at.HOME_ACTIVITY" -> {
                    1
                }

                "com.torsazo.companion.sleep.SLEEP_DETAIL_ACTIVITY", "com.torsazo.companion.sleep.BACKGROUND_SERVICE" -> {
                    2
                }

                else -> {
                    1
                }
            }

            // 上传时间的判断
            val offsetTime = when (action) {
                "com.torsazo.companion.at.HOME_ACTIVITY" -> {
                    5L
                }

                "com.torsazo.companion.sleep.SLEEP_DETAIL_ACTIVITY" -> {
                    15L
                }

                else -> {
                    5L
                }
            }

            // These extra keys must match the ones read in onStartCommand; the action itself is
            // only logged by handleWork.
            intent.putExtra("task_type", taskType)
            intent.putExtra("upload_offset_time", offsetTime)
            intent.action = action
            context?.startService(intent)
        }
    }

    private lateinit var sleepDao: SleepDao
    private lateinit var snoreDao: SnoreDao
    private lateinit var decibelDao: DecibelDao

    /**
     * Set to true before work is posted and reset only in onDestroy, so starts that arrive while
     * this instance is still working are logged and ignored.
     */
    private var isSyncing = false
    /**
     * Seeded from preferences in onCreate and overwritten by a fetched config; saveSingleSnore
     * reads it to choose between audio upload and deletion.
     */
    private var storageOnCloud = false
    private var isDevelopMode = false

    override fun onCreate() {
        super.onCreate()
        Logger.debug("SnoreWorker", "onCreate")
        sleepDao = AppDataBase.getDatabase(applicationContext).sleepDao
        snoreDao = AppDataBase.getDatabase(applicationContext).snoreDao
        decibelDao = AppDataBase.getDatabase(applicationContext).decibelDao

        isDevelopMode = AppSettings.isDevelopMode(this)
        // 初始化，日志管理
        SnoreLog.getInstance().initialize()
        SnoreLog.getInstance().clear()
        // Loading the saved flag lets type 2 runs, which never fetch the config, still use the
        // last known storage type.
        storageOnCloud = isStorageOnCloud()
        SnoreLog.getInstance().log("鼾声数据处理服务 onCreate isDevelopMode: $isDevelopMode, isStorageOnCloud: $storageOnCloud")
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放日志管理
        SnoreLog.getInstance().close()
        isSyncing = false
        Logger.debug("SnoreWorker", "onDestroy")
        SnoreLog.getInstance().log("鼾声数据处理服务 onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent or missing extras fall back to the same defaults as start: type 1 and 5
        // minutes.
        val taskType = intent?.getIntExtra("task_type", 1) ?: 1
        val offsetTime = intent?.getLongExtra("upload_offset_time", 5L) ?: 5L
        Logger.debug("SnoreWorker", "onStartCommand. $intent, $isSyncing")
        handleWork(intent?.action, taskType, offsetTime)
        // START_NOT_STICKY means the system does not recreate the service after it is killed, so
        // the next sync waits for another start call.
        return Service.START_NOT_STICKY
    }

    /**
     * task_type: 1: 先获取存储配置并删除过期数据，再同步睡眠数据
     *            其他: 2 时直接同步睡眠数据
     */
    private fun handleWork(action: String?, taskType: Int, offsetTime: Long) {
        if (!isSyncing) {
            // Example: an offset of 15 gives 900,000 ms. If the last finished sync was 10 minutes
            // ago, the elapsed 600,000 ms is not greater, so the service stops without doing any
            // work. With no saved timestamp the default 0 makes the elapsed value the current
            // epoch time, so a first run goes ahead.
            val minMillis = TimeUnit.MINUTES.toMillis(offsetTime)
            SnoreLog.getInstance().log("开始后台进行鼾声数据的上传逻辑，"
                    + " action: $action，"
                    + " type： $taskType,"
                    + " offset: $minMillis")

            // 距离上次上传需要超过给定的间隔
            val lastUploadTimestamp = PreferenceUtils.getLong(CommonUtils.getAppContext(), "sleep_snore", "last_update_time", 0)
            val offsetTimeStamp = System.currentTimeMillis() - lastUploadTimestamp
            Logger.debug("SnoreWorker", "onHandleWork offset time = $offsetTimeStamp")
            if (offsetTimeStamp > minMillis) {
                isSyncing = true
                // dispatchTask runs on the HandlerUtils handler's thread. For type 2 the DAO
                // queries in uploadSleepData run there too, while the queries inside Rx callbacks
                // run on io threads.
                HandlerUtils.getHandler().post {
                    dispatchTask(taskType)
                }
            } else {
                stopSelf()
            }
        } else {
            SnoreLog.getInstance().log("鼾声数据上传正在进行中。无需再次启动")
        }
    }

    /**
     * 对任务进行转发
     */
    private fun dispatchTask(taskType: Int) {
        if (taskType == 2) {
            // 打开睡眠报告等场景，直接同步
            uploadSleepData()
        } else {
            // 打开首页，先获取配置
            fetchStorageDays()
        }
    }

    /**
     * 获取网络端配置
     */
    private fun fetchStorageDays() {
        Logger.debug("SnoreWorker", "Steps1 getSnoreStorageDays")
        // With err_code 0, the JSON string in the first list item's value is parsed into a Config,
        // and the cloud flag is saved before old data is pruned. The error and completion
        // callbacks both call uploadSleepData, so a failed fetch still moves on to the sleep sync
        // with the stored storageOnCloud value.
        SnoreStoreClient.getInstance().getSnoreStore()?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.subscribe(
                { snoreResponse ->
                    Logger.debug("SnoreWorker", "commonResponse: $snoreResponse")
                    SnoreLog.getInstance().log("过期天数查询:$snoreResponse")

                    if (snoreResponse?.err_code == 0) {
                        val gson = Gson()
                        val value = snoreResponse?.list?.first()?.value
                        val snoreValue =
                            gson.fromJson(value, SnoreStorageDaysResponse.Config::class.java)
                        // Any type other than exactly "cloud" turns cloud storage off.
                        storageOnCloud = snoreValue.type == "cloud"
                        saveStorageOnCloud(storageOnCloud)
                        removeExpiredData(snoreValue)
                    }
                },
                { throwable ->
                    Logger.error("SnoreWorker", throwable, "getSnoreStorageDays fail")
                    uploadSleepData()
                },
                {
                    Logger.debug("SnoreWorker", "Steps1 complete")
                    uploadSleepData()
                })
    }


    /**
     * 同步音频文件， 需要优先考虑网络和音频本身的大小
     */
    @SuppressLint("CheckResult")
    private fun uploadSnore(snoreList: MutableList<Snore>) {
        // The chain ends in finishSync when BackgroundService is running, when the network type is
        // not 1, or when the list is empty. In each case the last update time is refreshed even if
        // files remain unsent.
        val isWifi = NetworkStatus.getNetworkType(this) == 1
        if (!ServiceUtils.isServiceRunning(this, BackgroundService::class.java.name) &&
            isWifi && snoreList.isNotEmpty()
        ) {
            val item = snoreList[0]
            val file = File(item.path)
            // Only existing regular files under 30 MiB (31,457,280 bytes) with a positive
            // localPathId are sent; any other entry has its file deleted and is dropped from the
            // list.
            if (file.isFile && file.exists() && file.length() < 30 * 1024 * 1024 && item.localPathId > 0) {
                // The request holds the audio as the "file" part, plus form fields for the local
                // id and the start and end millis.
                val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                val fileId: RequestBody = RequestBody.create(MultipartBody.FORM, item.localPathId.toString())
                val startMillis: RequestBody = RequestBody.create(MultipartBody.FORM, item.startTime.toString())
                val endMillis: RequestBody = RequestBody.create(MultipartBody.FORM, item.endTime.toString())
                Logger.debug("SnoreWorker", "uploadFile $item")

                // The "index" logged here is the number of files left in the list, not a position.
                SnoreLog.getInstance().log("开始上音频文件index:" + snoreList.size +
                        "，name:" + file.name + ", localPathId:" + item.localPathId)
                // 上传音频文件
                SnoreApiClient.getInstance().uploadSnore(body, fileId, startMillis, endMillis)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(Schedulers.io())
                    ?.subscribe(
                        { commonResponse1 ->
                            Logger.debug("SnoreWorker", "uploadFile responseData $commonResponse1")
                            // 状态改变，并且删除音频文件
                            if (commonResponse1.err_code == 0) {
                                // On err_code 0 the row is read again by localPathId, marked sync
                                // and written back through insert. getBetweenBySync(..., false)
                                // then no longer returns it in later runs.
                                val snoreBean = snoreDao.getAt(item.localPathId)
                                if (snoreBean != null) {
                                    Logger.debug(
                                        "SnoreWorker",
                                        "update this snore, is sync success! $snoreBean"
                                    )
                                    snoreBean.sync = true
                                    snoreDao.insert(snoreBean)
                                }

                                // file 删除
                                // UI显示的文件和测试模式下，不删除本地文件
                                SnoreLog.getInstance().log("音频文件上传成功，是否需要删除: " + !item.show + "， localPathId: " + item.localPathId)
                                // The local file is kept when show is true (playable in the UI) or
                                // when develop mode is on.
                                if (!item.show && !isDevelopMode) {
                                    file.delete()
                                }
                            }
                        },
                        { throwable ->
                            Logger.error("SnoreWorker", throwable, "uploadFile error")
                            // 遇到错误直接跳过该文件，继续上传下一个
                            snoreList.remove(item)
                            // The error and completion callbacks both drop the head and recurse,
                            // so files upload strictly one after another. A response with a
                            // non-zero err_code still reaches completion, which leaves that snore
                            // unsynced for a later run.
                            uploadSnore(snoreList)
                        },
                        {
                            Logger.debug("SnoreWorker", "uploadFile complete")
                            snoreList.remove(item)
                            uploadSnore(snoreList)
                        })
            } else {
                // 大于 30M 或文件不存在，跳过上报的流程
                Logger.debug("SnoreWorker", "uploadFile, this file to large, above 30M, skip!")
                SnoreLog.getInstance().log("鼾声音频文件 【大于30M】 或者 【文件本身已经不存在】 删除 ${file.name}, ${item.localPathId}")
                file.delete()

                snoreList.remove(item)
                uploadSnore(snoreList)
            }
        } else {
            SnoreLog.getInstance().log("鼾声音频【全部上传完成】 或者 【wifi未开启】或者 【鼾声监测服务还在进行中】结束服务")
            finishSync()
        }
    }

    /**
     * Collects snores with sync false that fall inside sleeps with sync true, meaning their
     * metadata was saved but their audio was not uploaded. Sleeps whose endTime is not after
     * startTime are skipped, and snores with localPathId of 0 or less are only logged.
     */
    private fun getSyncedSnores(): MutableList<Snore> {
        val snoreList = mutableListOf<Snore>()
        val unSyncedSleeps = sleepDao.loadSleepByIsSync(true)
        // 获取已经同步完成的睡眠报告
        if (unSyncedSleeps != null) {
            unSyncedSleeps.forEach {
                SnoreLog.getInstance().log("查询已同步成功睡眠，$it")
                if (it.endTime > it.startTime) {
                    // 获取每一个睡眠记录所产生的鼾声数据
                    val snores = snoreDao.getBetweenBySync(it.startTime, it.endTime, false)
                    snores.forEach {
                        if (it.localPathId > 0) {
                            // 存在鼾声记录，并且鼾声数据没有上传成功
                            snoreList.add(it)
                            SnoreLog.getInstance().log("查询已同步成功睡眠范围内，音频未上传${it.toStringSnores()}")
                        } else {
                            SnoreLog.getInstance().log("查询到一条异常的鼾声 ${it.toStringSnores()}")
                        }
                    }
                }
            }
        }
        return snoreList
    }

    /**
     * 逐条上传睡眠鼾声数据，全部完成后再处理音频文件
     */
    private fun saveSingleSnore(sleepList: MutableList<SaveSnoreRequest>) {
        Logger.debug("SnoreWorker", "saveSingleSnore = ${sleepList.size}")
        if (sleepList.isNotEmpty()) {
            // Works on the head of the list; the error and completion callbacks remove it and call
            // this method again until the list is empty.
            val request = sleepList[0]
            Logger.debug("SnoreWorker", "saveSingleSnore request = $request")
            SnoreLog.getInstance().log("上传睡眠鼾声:$request")
            SnoreApiClient.getInstance().saveSnore(request)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(Schedulers.io())
                ?.subscribe({ commonResponse ->
                    Logger.debug("SnoreWorker", "saveSnore responseData = $commonResponse")
                    SnoreLog.getInstance().log("上传结果返回:$commonResponse")

                    if (commonResponse.err_code == 0) {
                        // 更新sleep状态
                        val sleepBean = sleepDao.getAt(request.sleepStarMillis)
                        if (sleepBean != null) {
                            sleepBean.sync = true
                            sleepDao.insert(sleepBean)
                        }

                        //更新snore状态
                        commonResponse.data?.forEach {
                            SnoreLog.getInstance().log("查找对应的localPathId = ${it.localPathId}")
                            val snoreBean = snoreDao.getAt(it.localPathId)
                            if (snoreBean != null) {
                                snoreBean.show = true
                                SnoreLog.getInstance().log("更新isShow状态  $snoreBean")
                                snoreDao.insert(snoreBean)
                            }
                        }
                    }
                }, { throwable ->
                    Logger.error("SnoreWorker", throwable, "saveSnore error")
                    SnoreLog.getInstance().log("上传数据失败：$throwable")

                    // 跳过当前请求，继续下一条
                    sleepList.remove(request)
                    saveSingleSnore(sleepList)
                }, {
                    Logger.debug("SnoreWorker", "saveSnore Complete")
                    sleepList.remove(request)
                    saveSingleSnore(sleepList)
                })
            // Returning here keeps the audio step from running until recursion has emptied the
            // list; an empty list reaches that step at once.
            return
        }

        // 只有会员并且开启云端存储时才上传音频
        val isVipChange = SleepPrefs.getInstance().getSleepVip()?.vipType
        SnoreLog.getInstance().log("是否是睡眠会员：$isVipChange，" + " 是否开启上传云端：$storageOnCloud")
        // 判断是否能上传音频数据到云端
        if (isVipChange == 1 && storageOnCloud) {
            SnoreLog.getInstance().log("----- 开始上传音频文件 -----")
            uploadSnore(getSyncedSnores())
        } else {
            // 删除已经同步的数据
            SnoreLog.getInstance().log("----- 开始删除非UI显示的音频文件 -----")
            deleteNonUiFiles(getSyncedSnores())
        }
    }

    /**
     * Reads the same "sleep_snore"/"storage_type" preference that saveStorageOnCloud writes; it
     * defaults to false when nothing has been stored.
     */
    private fun isStorageOnCloud(): Boolean {
        return PreferenceUtils.getBoolean(
            CommonUtils.getAppContext(), "sleep_snore",
            "storage_type",
            false
        )
    }


    private fun saveStorageOnCloud(storageOnCloud: Boolean) {
        PreferenceUtils.putBoolean(
            applicationContext,
            "sleep_snore",
            "storage_type",
            storageOnCloud
        )
    }

    /**
     * The timestamp stored here is what handleWork measures the interval from, so the interval
     * counts from the end of the last finished sync, not from its start.
     */
    private fun finishSync() {
        PreferenceUtils.putLong(
            applicationContext,
            "sleep_snore",
            "last_update_time",
            System.currentTimeMillis()
        )

        stopSelf()
    }


    /**
     * 根据配置，进行数据过期数据的删除
     */
    fun removeExpiredData(snoreValue: SnoreStorageDaysResponse.Config) {
        // Example: days = 7 gives a cutoff of now minus 604,800,000 ms. Rows returned by
        // getSince(timeBefore) are deleted, and each snore's audio file is deleted before its row.
        var timeBefore = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(snoreValue.days)
        SnoreLog.getInstance().log("----- 开始删除过期音频文件 过期日期:【${TimeUtils.formatTime(timeBefore)}】-----")
        // 删除过期睡眠
        sleepDao.getSince(timeBefore)?.forEach { bean ->
            SnoreLog.getInstance().log("删除过期:$bean")
            sleepDao.delete(bean)
        }

        // 删除过期鼾声
        snoreDao.getSince(timeBefore)?.forEach { bean ->
            SnoreLog.getInstance().log("---删除过期:$bean")
            val file = File(bean.path)
            if (file.exists()) {
                file.delete()
            }
            snoreDao.delete(bean)
        }

        // 删除过期鼾声详情
        decibelDao.getSince(timeBefore)?.forEach { bean ->
            decibelDao.delete(bean)
        }

        // 删除pcm文件
        deletePcmFiles()
    }

    private fun deletePcmFiles() {
        // Deletes every .pcm file found in the app's external Music/Record directory, whatever its
        // age.
        val musicDir =
            CommonUtils.getAppContext().getExternalFilesDir("/Music/Record")?.absolutePath
        val tmpAudioFiles =
            File(musicDir).listFiles { pathname -> isPcmFile(pathname) }
        tmpAudioFiles?.forEach { file ->
            if (file.exists()) {
                file.delete()
            }
        }
    }

    private fun isPcmFile(pathname: File): Boolean {
        return pathname.name.endsWith(".pcm")
    }

    /**
     * Deletes the audio of snores whose show flag is false, keeps files shown in the UI, and then
     * ends the run through finishSync.
     */
    private fun deleteNonUiFiles(snoreList: List<Snore>) {
        // 只保存UI下的文件，其余情况 全部删除
        snoreList?.forEach { snore ->
            val file = File(snore.path)
            if (file.isFile && file.exists()) {
                // 保存UI显示可以播放的文件
                if (!snore.show) {
                    file.delete()
                }
            }
        }

        finishSync()
    }

    private fun uploadSleepData() {
        Logger.debug("SnoreWorker", "Steps3 query unSync sleep")
        SnoreLog.getInstance().log("----- 开始同步睡眠鼾声数据-----")
        val sleepList = arrayListOf<SaveSnoreRequest>()
        SnoreLog.getInstance().log("查询未完成的睡眠")
        // 睡眠上传
        sleepDao.loadSleepByIsSync().forEach { sleep ->
            Logger.debug("SnoreWorker", "unSync sleep, $sleep")
            SnoreLog.getInstance().log("un synced $sleep")
            // A request is built only for sleeps with positive start and end times where the end
            // comes after the start. A sleep with no snores still produces a request with an empty
            // snore list.
            if (sleep.startTime > 0 && sleep.endTime > 0 && sleep.endTime > sleep.startTime) {
                val saveSnoreRequest = SaveSnoreRequest()
                saveSnoreRequest.sleepStarMillis = sleep.startTime
                saveSnoreRequest.sleepEndMillis = sleep.endTime

                saveSnoreRequest.snoreList = arrayListOf()
                // Example: a sleep from 1000 to 5000 with one snore from 2000 to 2500 gives one
                // request holding one SnoreBO. That SnoreBO's points are the decibel rows returned
                // for 2000 to 2500.
                val snores = snoreDao.getBetween(sleep.startTime, sleep.endTime)
                snores.forEach { snore ->
                    Logger.debug("SnoreWorker", "unSync snore, $snore")
                    if (snore.localPathId > 0) {
                        val snoreBO = SnoreBO(
                            snore.startTime,
                            snore.endTime,
                            snore.max,
                            snore.min,
                            snore.avg,
                            "",
                            snore.localPathId
                        )
                        val points = mutableListOf<PointBO>()
                        val decibels = decibelDao.getBetween(snore.startTime, snore.endTime)
                        decibels.forEach { decibel ->
                            Logger.debug("SnoreWorker", "unSync decibel, $decibel")
                            points.add(PointBO(decibel.time, decibel.decibel, decibel.frequency))
                        }
                        snoreBO.points = points
                        saveSnoreRequest.snoreList?.add(snoreBO)
                    } else {
                        SnoreLog.getInstance().log("localPathId异常:${snore.toStringSnores()}")
                    }
                }
                sleepList.add(saveSnoreRequest)
            }
        }

        // The list is always handed on, even when empty, so the audio upload or deletion step
        // still runs when there is no sleep to sync.
        saveSingleSnore(sleepList)
    }
}
