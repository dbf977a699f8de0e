/*
 * Captures microphone audio, runs a snore detector over fixed 160-sample frames of each buffer,
 * and turns runs of detected snoring into saved recordings with summary statistics. start()
 * initialises the detector and then the recorder; each onData callback splits the buffer into
 * frames, passes them to detectSnore, and appends the raw bytes to the current PCM file while a
 * segment is open. detectSnore opens a segment on the first snoring frame (startSegment creates
 * the file), extends it on later ones, and checkSnoreEnd closes it once more than 8 s pass without
 * snoring. stopSegment either deletes the file or posts a task that converts it to WAV, stores a
 * Snore row and per-minute points, and notifies the callback; reset then clears the per-segment
 * state.
 */
package snore

import android.annotation.SuppressLint
import android.media.AudioRecord
import app.sleepdata.Decibel
import app.sleepdata.Snore
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.HandlerUtils
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.sleep.music.network.model.PointBO
import com.torsazo.companion.sleep.music.snore.db.AppDataBase
import com.torsazo.snore.SnoreDetection
import com.torsazo.snore.frequenceMainActivity
import sample.DecibelSample
import sample.SnoreSample
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class SnoreRecorder(private val isEnabled: Boolean, private val logFileUtils: LogFileUtils) {
    /**
     * Gives segment file names to the second, so each PCM file is named by the moment its segment
     * opened.
     */
    private val dateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
    private val wavConverter = WavConverter()

    /**
     * Filled in init from AudioRecorder.getInstance(), so every SnoreRecorder drives the same
     * recorder instance that getInstance returns.
     */
    private val audioRecorder:AudioRecorder
    private var callback:RecordCallback?=null

    /**
     * Throttled snore readings for the open segment, at most one per 10 s (see addSnoreSample);
     * stopSegment copies them, and reset empties them.
     */
    private val snoreSamples = ArrayList<SnoreSample>()
    /**
     * Values from frequenceMainActivity.getResult for the open segment, one per analysed
     * 8192-sample block.
     */
    private val decibelSamples: MutableList<DecibelSample> = ArrayList()
    /**
     * Collects up to 8192 raw samples during a segment; once full, detectSnore analyses it with
     * frequenceMainActivity and clears it.
     */
    private var pcmBuffer = ArrayList<Short>(1024 * 8)

    /**
     * One 160-sample frame per slot; onData overwrites these in place on each callback and
     * detectSnore reads them.
     */
    private var channelFrame0 = ShortArray(160)
    private var channelFrame1 = ShortArray(160)
    private var channelFrame2 = ShortArray(160)
    private var channelFrame3 = ShortArray(160)
    /**
     * Two-float output arrays passed to SnoreDetection.DetectProcess, one per frame slot, reused
     * across calls.
     */
    private var detectResult0 = FloatArray(2)
    private var detectResult1 = FloatArray(2)
    private var detectResult2 = FloatArray(2)
    private var detectResult3 = FloatArray(2)
    /**
     * Every positive per-frame snore dB reading in the open segment; checkSnoreEnd averages it for
     * avgDb and then clears it.
     */
    private val snoreDbList = ArrayList<Float>()

    /**
     * Set from AudioRecord.getMinBufferSize in startRecording; onData writes exactly this many
     * bytes of each buffer to the PCM file.
     */
    private var recordBufSize = 0
    private var isRecording = false // 是否开始录音
    private var pcmFile: File? = null // 录音文件
    private var pcmOutputStream: FileOutputStream? = null
    private var isSnoreSegment = false // 是否是打鼾段
    private var segmentStartTime = 0L // 打鼾段起始时间
    private var segmentEndTime = 0L // 打鼾段结束时间
    /**
     * 0 means no value yet: detectSnore replaces either bound whenever it is 0, and checkSnoreEnd
     * and reset put it back to 0.
     */
    private var maxSnoreDb = 0
    private var minSnoreDb = 0
    @Volatile private var isDealing = false

    /**
     * Time of the last stored snore sample; 0 after reset, so the first snore of a segment is
     * always stored.
     */
    private var lastSampleTime = 0L
    /**
     * Time the last 8192-sample block was analysed; onData only collects new samples more than 60
     * s after it, and 0 lets the first block of a segment start at once.
     */
    private var lastDataTime = 0L

    init {
        audioRecorder = AudioRecorder.getInstance()
    }

    private fun initDetector(
        sampleRateInHz: Int, @Suppress("SameParameterValue") channelConfig: Int,
        @Suppress("SameParameterValue") audioFormat: Int
    ) {
        // Set before the native init so onData stops dropping buffers only once the detector is
        // being prepared.
        isDealing = true
        logFileUtils.log("算法初始化")
        SnoreDetection.DetectInit()
        frequenceMainActivity.instance.init()
    }

    private fun releaseDetector() {
        logFileUtils.log("释放算法")
        // Cleared before cleanup so any later onData returns early instead of calling
        // DetectProcess on a released detector.
        isDealing = false
        try {
            // A cleanup failure is logged and swallowed, so stop() still returns normally.
            SnoreDetection.DetectCleanUp()
        } catch (e: Exception) {
            Logger.logException(TAG, e, "catch endDeal exception")
        }
    }

    @SuppressLint("MissingPermission")
    private fun startRecording(
        sampleRateInHz: Int, channelConfig: Int, audioFormat: Int
    ) {
        recordBufSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)
        logFileUtils.log("开始录制音频， recordBufSize: $recordBufSize")
        // The callback below runs for each delivered buffer; the result is only logged, and
        // onRecordStarted fires whatever it is.
        val result = audioRecorder.startRecord(
            sampleRateInHz, channelConfig, audioFormat, recordBufSize,
            object : AudioRecorder.AudioCallback {
                override fun onError() {
                    logFileUtils.log("录制音频出错")
                }

                override fun onData(buffer: ByteArray, size: Int) {
                    // Buffers that arrive before initDetector or after releaseDetector are dropped
                    // without detection or file writes.
                    if (!isDealing) {
                        Logger.error(TAG, "dealData isDealing = false")
                        return
                    }
                    val currentTime = System.currentTimeMillis()
                    // Reinterprets the bytes as little-endian 16-bit samples, so a buffer of 1280
                    // bytes gives 640 shorts.
                    val bufArr =
                        AudioUtils.bytesToShorts(buffer, ByteOrder.LITTLE_ENDIAN)
                    val channelCount = 4

                    // Whole 160-sample frames only; e.g. 640 shorts give 4 frames, 320 give 2, and
                    // any samples past the last full frame are skipped by the loop.
                    val frameCount = bufArr.size / 160
                    // True when the last analysed block is over a minute old, so frequency
                    // analysis takes at most one 8192-sample block per minute of snoring.
                    val addToPcm = currentTime - lastDataTime > 60 * 1000

                    // channelNo indexes 160-sample frames laid end to end in bufArr, not
                    // interleaved samples.
                    for (channelNo in 0 until frameCount) {
                        for (j in 0..159) {
                            val valued = bufArr[channelNo * 160 + j]
                            if (isSnoreSegment && addToPcm && pcmBuffer.size < 1024 * 8) pcmBuffer.add(valued)
                            // With exactly 4 frames all four slots are filled and detectSnore runs
                            // four detections; with any other count only slots 0 and 1 are written
                            // and two detections run.
                            if (frameCount == channelCount) {
                                if (channelNo == 0) {
                                    channelFrame0[j] = valued
                                } else if (channelNo == 1) {
                                    channelFrame1[j] = valued
                                } else if (channelNo == 2) {
                                    channelFrame2[j] = valued
                                } else if (channelNo == 3) {
                                    channelFrame3[j] = valued
                                }
                            } else {
                                if (channelNo == 0) {
                                    channelFrame0[j] = valued
                                } else if (channelNo == 1) {
                                    channelFrame1[j] = valued
                                }
                            }
                        }
                    }
                    // 打鼾算法处理
                    detectSnore(
                        currentTime, frameCount, channelFrame0, channelFrame1, channelFrame2, channelFrame3
                    )
                    // 录制音频
                    if (isRecording) {
                        // Only set between startSegment and stopSegment, so only audio from an
                        // open segment reaches the PCM file.
                        pcmOutputStream!!.write(buffer, 0, recordBufSize)
                    }
                }
            }
        )
        Logger.error(
            TAG,
            "startRecord" + "  recordBufSize： " + recordBufSize + ", sampleRateInHz: " + sampleRateInHz + "." + "  result: " + result
        )
        // Reached right after startRecord returns, before any recorded data has been processed.
        if (callback != null) callback!!.onRecordStarted()
    }

    private fun stopRecording() {
        logFileUtils.log("停止录制音频")
        audioRecorder.stopRecord()
        // Both callbacks are called back to back after stopRecord, stopping before stopped.
        if (callback != null) callback!!.onRecordStopping()
        if (callback != null) callback!!.onRecordStopped()
    }

    fun start() {
        // The same three audio parameters go to both calls; the detector must be initialised first
        // because onData drops every buffer until isDealing is true.
        initDetector(16000, 16, 2)
        startRecording(16000, 16, 2)
    }

    fun stop() {
        // Recording stops first so no onData call can reopen or extend a segment while the open
        // one is closed below.
        stopRecording()
        // A segment that is still open is closed here, then kept or discarded by its length.
        if (isSnoreSegment) checkSnoreEnd(Long.MAX_VALUE)
        // Released last, after the final segment has been closed.
        releaseDetector()
    }

    fun isDetecting(): Boolean {
        return isDealing
    }

    fun setCallback(callback: RecordCallback?) {
        this.callback = callback
    }

    /**
     * Creates the directory if needed and rewrites the shared companion recordDir with its
     * absolute path before returning it.
     */
    private fun ensureRecordDir():String{
        val fileDir = File(recordDir)
        if (!fileDir.exists()) fileDir.mkdirs()
        recordDir = fileDir.absolutePath
        Logger.info(TAG, "initDirPath, path: $recordDir")
        return recordDir
    }

    /**
     * channelCount receives the frame count from onData, which picks four-frame or two-frame
     * detection.
     */
    private fun detectSnore(
        currentTime: Long, channelCount: Int,
        channelFrame0: ShortArray, channelFrame1: ShortArray, channelFrame2: ShortArray, channelFrame3: ShortArray ): Boolean {
        val isSnore0: Boolean
        val isSnore1: Boolean
        val isSnore2: Boolean
        val isSnore3: Boolean
        var snoreDb = 0.0f
        var dbCount = 0
        val isSnore: Boolean // 是否打鼾
        // Each frame is judged on its own; the buffer counts as snoring if any frame returns 1.
        if (channelCount == 4) {
            isSnore0 = SnoreDetection.DetectProcess(
                channelFrame0, detectResult0
            ) == 1
            isSnore1 = SnoreDetection.DetectProcess(
                channelFrame1, detectResult1
            ) == 1
            isSnore2 = SnoreDetection.DetectProcess(
                channelFrame2, detectResult2) == 1
            isSnore3 = SnoreDetection.DetectProcess(
                channelFrame3, detectResult3) == 1
            isSnore = isSnore0 || isSnore1 || isSnore2 || isSnore3
            if (isSnore) {
                Logger.error(TAG, "监测到鼾声")
                // 单通道的鼾声分贝值
                if (isSnore0) {
                    val snoreDecibel = SnoreDetection.DetectdBProcess(channelFrame0)
                    Logger.debug(TAG, "detectSnore 1 鼾声db = $snoreDecibel")
                    // Only positive dB readings count toward the average and snoreDbList, so a
                    // snoring frame reading 0 adds nothing.
                    if (snoreDecibel > 0) {
                        dbCount++
                        snoreDb += snoreDecibel
                        snoreDbList.add(snoreDecibel)
                    }
                }
                if (isSnore1) {
                    val snoreDecibel = SnoreDetection.DetectdBProcess(channelFrame1)
                    Logger.debug(TAG, "detectSnore 2 鼾声db = $snoreDecibel")
                    if (snoreDecibel > 0) {
                        dbCount++
                        snoreDb += snoreDecibel
                        snoreDbList.add(snoreDecibel)
                    }
                }
                if (isSnore2) {
                    val snoreDecibel = SnoreDetection.DetectdBProcess(channelFrame2)
                    Logger.debug(TAG, "detectSnore 3 鼾声db = $snoreDecibel")
                    if (snoreDecibel > 0) {
                        dbCount++
                        snoreDb += snoreDecibel
                        snoreDbList.add(snoreDecibel)
                    }
                }
                if (isSnore3) {
                    val snoreDecibel = SnoreDetection.DetectdBProcess(channelFrame3)
                    Logger.debug(TAG, "detectSnore 4 鼾声db = $snoreDecibel")
                    if (snoreDecibel > 0) {
                        dbCount++
                        snoreDb += snoreDecibel
                        snoreDbList.add(snoreDecibel)
                    }
                }
            }
        } else {
            isSnore0 = SnoreDetection.DetectProcess(
                channelFrame0, detectResult0
            ) == 1
            isSnore1 = SnoreDetection.DetectProcess(
                channelFrame1, detectResult1
            ) == 1
            isSnore = isSnore0 || isSnore1
            if (isSnore) {
                var snoreDecibel1 = 0.0f
                var snoreDecibel2 = 0.0f
                var snoreDecibeldbCount0 = 0
                var snoreDecibeldbCount1 = 0
                // 单通道的鼾声分贝值
                if (isSnore0) {
                    snoreDecibel1 = SnoreDetection.DetectdBProcess(channelFrame0)
                    if (snoreDecibel1 > 0) {
                        snoreDecibeldbCount0 = 1
                        snoreDb += snoreDecibel1
                        snoreDbList.add(snoreDecibel1)
                    }
                }
                if (isSnore1) {
                    snoreDecibel2 = SnoreDetection.DetectdBProcess(channelFrame1)
                    if (snoreDecibel2 > 0) {
                        snoreDecibeldbCount1 = 1
                        snoreDb += snoreDecibel2
                        snoreDbList.add(snoreDecibel2)
                    }
                }
                // Each count is 0 or 1, so dbCount ends as the number of positive readings,
                // between 0 and 2.
                dbCount = snoreDecibeldbCount0 + snoreDecibeldbCount1
            }
        }

        // 16bit, 8192点 一组算的频率/赫兹
        if (isSnoreSegment && pcmBuffer.size == 1024 * 8) {
            lastDataTime = currentTime
            val pcmCharArray = pcmBuffer.toShortArray()
            val frequence = frequenceMainActivity.instance.getResult(pcmCharArray)
            if (frequence > 0f) addDecibelSample(currentTime, frequence)
            pcmBuffer.clear()
        }

        if (isSnore) { // 产生打鼾
            if (isSnoreSegment) {
                segmentEndTime = currentTime
            } else { // 当前无打鼾段，则生成一个新的打鼾段
                isSnoreSegment = true
                segmentStartTime = currentTime
                segmentEndTime = currentTime
                startSegment() // 打鼾段开始，创建PCM文件
            }
            // Mean of this buffer's positive readings, truncated; e.g. frames reading 60.0 and
            // 70.5 give 130.5 / 2 = 65.25, stored as 65. With no positive reading it is 0.
            val currentSnoreDb = if (snoreDb > 0.0f && dbCount > 0) (snoreDb / dbCount).toInt() else 0
            // Because 0 means unset, a buffer with value 0 sets minSnoreDb to 0, and the next
            // nonzero value then replaces it again.
            if (maxSnoreDb == 0 || currentSnoreDb > maxSnoreDb) maxSnoreDb = currentSnoreDb
            if (minSnoreDb == 0 || currentSnoreDb < minSnoreDb) minSnoreDb = currentSnoreDb
            addSnoreSample(currentTime, currentSnoreDb)
        } else { // 没有打鼾
            if (isSnoreSegment) { // 检查打鼾段是否结束
                // Non-snoring buffers never move segmentEndTime, so the gap is measured from the
                // last snoring buffer.
                checkSnoreEnd(currentTime)
            }
        }
        return false
    }

    private fun checkSnoreEnd(currentTime: Long) {
        // Ends a segment only after more than 8000 ms without snoring; e.g. last snore at t, a
        // quiet buffer at t+8001 closes it.
        if (currentTime - segmentEndTime > 1000 * 8) {
            Logger.debug(TAG, "10秒内未继续收到鼾声,结束本段录制")
            isSnoreSegment = false
            val startTime = segmentStartTime; val endTime = segmentEndTime
            // Values are captured before the fields are zeroed; an empty snoreDbList averages to
            // NaN, which toInt turns into 0.
            val maxDb = maxSnoreDb; val minDb = minSnoreDb; val avgDb = snoreDbList.average().toInt()
            segmentStartTime = 0L; segmentEndTime = 0L; maxSnoreDb = 0; minSnoreDb = 0
            snoreDbList.clear()
            val actualLen = endTime - startTime
            // Keeps segments whose first-to-last snore span is at least 2500 ms; e.g. snores from
            // t to t+2000 are deleted, t to t+3000 are saved.
            if (actualLen >= 1000 * 10 / 4) {
                logFileUtils.log("真实鼾声时长$actualLen ms, 保存音频")
                stopSegment(pcmFile!!.absolutePath, true, maxDb, minDb, avgDb) // 结束打鼾段录制
            } else {
                logFileUtils.log("真实鼾声时长$actualLen ms, 删除音频")
                stopSegment(pcmFile!!.absolutePath, false, maxDb, minDb, avgDb) // 结束打鼾段录制
            }
        }
    }

    /**
     * Stores the value from frequenceMainActivity.getResult truncated to Int, stamped with the
     * buffer time.
     */
    private fun addDecibelSample(
        @Suppress("SameParameterValue") currentTime: Long,
        @Suppress("SameParameterValue")
        decibel: Float
    ) {
        val d = DecibelSample(currentTime, decibel.toInt())
        decibelSamples.add(d)
    }

    private fun addSnoreSample(currentTime: Long, snoreDb: Int) {
        // Stores a sample only when more than 10 s have passed since the last one; e.g. snores at
        // t, t+4 s and t+11 s store t and t+11 s.
        if (currentTime - lastSampleTime > 1000 * 10) {
            lastSampleTime = currentTime
            val sample = SnoreSample(currentTime, snoreDb)
            snoreSamples.add(sample)
        }
    }

    private fun startSegment() {
        Logger.debug(TAG, "snoreFragmentStart")
        val dirPath = ensureRecordDir()
        // Named after the current time to the second, with a fixed suffix and .pcm extension.
        val fileName = dateFormat.format(Date(System.currentTimeMillis()))
        pcmFile = File(dirPath, "${fileName}_enhance_android.pcm")
        try {
            pcmFile!!.createNewFile()
            logFileUtils.log("开始录制鼾声，创建音频: ${pcmFile?.name}")
            pcmOutputStream = FileOutputStream(pcmFile)
            // Set only once the stream is open; if creation throws, the error is printed and
            // isRecording stays false.
            isRecording = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun stopSegment(pcmPath: String, isValidSegment: Boolean, maxDb:Int, minDb:Int, avgDb:Int) {
        Logger.debug(TAG, "snoreFragmentStop, is valid?: $isValidSegment")
        // Cleared before the stream is closed so onData stops writing to it.
        isRecording = false // 开始录制标志置为false，开始录制回调函数中不在保存后续的音频数据
        try {
            pcmOutputStream?.close()
            pcmOutputStream = null
        } catch (e: IOException) {
            Logger.logException(TAG, e, "snoreFragmentStop, mFileOutputStream error")
        }
        val pcmAudio = File(pcmPath)
        if (isValidSegment) {
            // Samples are copied before posting, so reset can clear them right away.
            val snoreCopy = ArrayList<SnoreSample>(snoreSamples)
            val decibelCopy = ArrayList<DecibelSample>(decibelSamples)
            val r = Runnable {
                    // Files of 30 MiB or more are deleted instead of converted.
                    if (pcmAudio.isFile && pcmAudio.exists() && pcmAudio.length() < 30 * 1024 * 1024){ // 音频文件小于30M
                        logFileUtils.log("鼾声录制完成 音频大小<30M，保留")
                        // The WAV sits beside the PCM with the same base name; e.g.
                        // x_enhance_android.pcm becomes x_enhance_android.wav.
                        val wavFileName = "${pcmPath.substring(0, pcmPath.lastIndexOf("."))}.wav"
                        val result = wavConverter.pcmToWav(pcmPath, wavFileName, true)
                        if (result) {
                            var wav = File(wavFileName)
                            val wavPath = wav.absolutePath
                            val wavEndTime = wav.lastModified()
                            val wavDuration = AudioUtils.getDuration(wavPath)
                            // Start time is derived backwards from the WAV file's modification
                            // time and its measured duration.
                            val wavStartTime = wavEndTime - wavDuration

                            // 1. 新建一个鼾声数据至数据库
                            val id = System.currentTimeMillis()
                            val snore = Snore(
                                id, wavPath, "", wavStartTime, wavEndTime, maxDb, minDb, avgDb
                            )
                            Logger.debug(TAG, "鼾声录制完成 snores = $snore")
                            run {
                                val application = CommonUtils.getApplication()
                                val snoreDao = AppDataBase.getDatabase(application).snoreDao
                                snoreDao.insert(snore)
                            }
                            logFileUtils.log("产生一条新的鼾声：$snore")

                            // 2. 汇总每分钟的最大分贝和频率
                            val snoreList = ArrayList<SnoreSample>()
                            snoreList.addAll(snoreCopy)
                            val pointList = ArrayList<PointBO>()
                            val calendar = Calendar.getInstance()
                            // Minutes are counted from local midnight of the first sample's day;
                            // e.g. a sample at 01:02:30 falls in minute 62, and later days keep
                            // counting past 1440.
                            calendar.timeInMillis = snoreList[0].time
                            calendar[Calendar.HOUR_OF_DAY] = 0
                            calendar[Calendar.MINUTE] = 0
                            calendar[Calendar.SECOND] = 0
                            calendar[Calendar.MILLISECOND] = 0
                            val zeroTimeMs = calendar.timeInMillis
                            val snoreMap = HashMap<Int, SnoreSample>()
                            for (sample in snoreList) {
                                val min = ((sample.time - zeroTimeMs) / (1000 * 60)).toInt()
                                // The first sample in a minute becomes that minute's entry with
                                // max and min seeded from its value; later ones widen the range
                                // and move its time to the sample that set the new max or min.
                                if (snoreMap.containsKey(min)) {
                                    val samp = snoreMap[min]
                                    if (samp != null) {
                                        val value = sample.value
                                        if (value > samp.max) {
                                            samp.max = value; samp.time = sample.time
                                        }
                                        if (value < samp.min) {
                                            samp.min = value; samp.time = sample.time
                                        }
                                    }
                                } else {
                                    val s = sample
                                    sample.max = s.value; sample.min = sample.max
                                    snoreMap[min] = sample
                                }
                            }
                            val decibelMap = HashMap<Int, DecibelSample>()
                            var maxDecibel = 0
                            val decibelList = ArrayList<DecibelSample>()
                            decibelList.addAll(decibelCopy)
                            for (sample in decibelList) {
                                val min = ((sample.time - zeroTimeMs) / (1000 * 60)).toInt()
                                // Later samples overwrite earlier ones, so each minute keeps its
                                // last value, while maxDecibel tracks the highest overall.
                                decibelMap[min] = sample
                                if (sample.decibel > maxDecibel) maxDecibel = sample.decibel
                            }
                            // One point per minute that has a snore sample; minutes with no
                            // frequency value fall back to maxDecibel, which is 0 when none was
                            // recorded.
                            for (min in snoreMap.keys) {
                                val sample = snoreMap[min]
                                if (sample != null) {
                                    val decibel = decibelMap[min]
                                    pointList.add(
                                        PointBO(
                                            sample.time,
                                            sample.max,
                                            decibel?.decibel ?: maxDecibel
                                        )
                                    )
                                }
                            }
                            if (pointList.isNotEmpty()) {
                                val application = CommonUtils.getApplication()
                                val audioDao = AppDataBase.getDatabase(application).decibelDao
                                for (point in pointList) {
                                    // Each point is written as its own Decibel row keyed by the
                                    // point's time.
                                    audioDao.insert(Decibel(point.time, point.decibel, point.frequency))
                                }
                            }
                            callback?.onSnoreSegmentSaved(id, wavPath, wavDuration, wavStartTime, wavEndTime, maxDb, minDb, avgDb, pointList)
                        } else logFileUtils.log("音频转为WAV失败!")
                    } else {
                        pcmAudio.delete()
                        logFileUtils.log("鼾声录制完成 音频大小>30M，删除")
                    }
                }
            // The conversion and database work run from the handler's queue; reset runs
            // immediately afterwards without waiting for it.
            HandlerUtils.getHandler().post(r)
            reset()
        } else {
            // Short segments are discarded: the file is deleted and no callback fires.
            if (pcmAudio.isFile && pcmAudio.exists()) pcmAudio.delete()
            reset()
        }
    }

    /**
     * Clears all per-segment state and throttling timestamps; it leaves pcmOutputStream, pcmFile
     * and isRecording as they are, which stopSegment has already handled before calling it.
     */
    fun reset() {
        isSnoreSegment = false
        segmentStartTime = 0L
        segmentEndTime = 0L
        maxSnoreDb = 0
        minSnoreDb = 0
        snoreDbList.clear()
        snoreSamples.clear()
        lastSampleTime = 0L
        decibelSamples.clear()
        lastDataTime = 0L
        pcmBuffer.clear()
    }

    /**
     * Notifications for the recorder lifecycle; onSnoreSegmentSaved is called from the posted save
     * task only when the WAV conversion succeeds.
     */
    interface RecordCallback {
        fun onRecordStarted()
        fun onRecordStopped()
        fun onRecordStopping()
        /**
         * 有效的打鼾段保存回调
         * @param id 打鼾数据id
         * @param filePath 音频路径
         * @param fileDuration 音频长度 单位ms
         * @param startTime 音频起始时间 单位ms
         * @param endTime 音频结束时间 单位ms
         * @param maxDecibel 音频最大分贝值
         * @param minDecibel 音频最小分贝值
         * @param avgDecibel 音频平均分贝值
         * @param pointList 打鼾点列表
         */
        fun onSnoreSegmentSaved(
            id: Long,
            filePath: String,
            fileDuration: Long,
            startTime: Long,
            endTime: Long,
            maxDecibel: Int,
            minDecibel: Int,
            avgDecibel: Int,
            pointList: List<PointBO>
        )
    }

    companion object {
        private const val TAG = "AudioRecorderHelper2"

        /**
         * Set once when the companion is first loaded and shared by every instance;
         * ensureRecordDir rewrites it with the absolute path.
         */
        private var recordDir: String = CommonUtils.getApplication().getExternalFilesDir("/Music/Record")!!.absolutePath
    }
}
