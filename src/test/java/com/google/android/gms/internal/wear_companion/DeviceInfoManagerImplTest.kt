package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watch's Android ID is taken from its answer only when the answer says that it exists. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoManagerImplTest {

  private class Answering(private val answer: ByteArray?) : MessageSender {
    var path: String? = null

    override fun sendMessage(nodeId: String, path: String, payload: ByteArray, options: MessageOptions?): CurrentValueSingle<SuccessOrFailure?> =
      throw UnsupportedOperationException()

    override suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray): ByteArray? {
      this.path = path
      return answer
    }
  }

  @Test
  fun androidIdOnlyWhenTheWatchHasOne() = runBlocking {
    // Field 1 (status) and field 2 (Android ID 300) as the watch encodes them.
    val ok = Answering(byteArrayOf(0x08, 0x01, 0x10, 0xAC.toByte(), 0x02))
    assertEquals(300L, DeviceInfoManagerImpl(ok).getAndroidId("watch1"))
    assertEquals("/device_info/android_id", ok.path)
    assertEquals(0L, DeviceInfoManagerImpl(Answering(byteArrayOf(0x08, 0x02, 0x10, 0x05))).getAndroidId("watch1"))
    assertEquals(0L, DeviceInfoManagerImpl(Answering(null)).getAndroidId("watch1"))
  }
}
