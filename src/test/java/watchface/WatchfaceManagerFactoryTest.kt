/*
 * Checks that the manager returned by WatchfaceManagerFactory.create always passes isConnected on
 * to the wrapped manager, but passes addToFavorite and removeFromFavorite on only when the wrapped
 * manager's isEditable returns true. A recording manager logs each call that reaches it, and each
 * case compares that log with the expected list.
 */
package watchface

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchfaceManagerFactoryTest {

  /** Records the calls that reach the manager behind the proxy. */
  private class RecordingManager(private val editable: Boolean) : WatchfaceManager {
    /**
     * Calls in the order they arrive, one string each. Only isConnected, addToFavorite and
     * removeFromFavorite append here, so the other calls leave no trace.
     */
    val calls = mutableListOf<String>()
    override fun getLauncher(): WatchfaceLauncher = throw UnsupportedOperationException()
    override fun isEditable() = editable
    override fun observeConnection(id: String, owner: LifecycleOwner) {}
    override fun isConnected(peerId: String): Boolean { calls += "isConnected $peerId"; return true }
    override fun queryAllInstalledWatchface(id: String, liveDataMerger: MediatorLiveData<List<WatchfaceInfo>>) {}
    override fun setActiveByPackage(peerId: String, watchfacePkg: String) {}
    override fun setActive(id: String, watchfaceWrapper: WatchfaceInfo) {}
    override fun removeFromFavorite(id: String, watchfaceWrapper: WatchfaceInfo) { calls += "remove $id" }
    override fun observeActiveWatchface(id: String, liveDataMerger: MediatorLiveData<WatchfaceInfo>) {}
    override fun addToFavorite(id: String, watchfaceWrapper: WatchfaceInfo) { calls += "add $id" }
  }

  @Test
  fun favoriteCallsReachOnlyAnEditableManager() {
    val fixed = RecordingManager(editable = false)
    val editable = RecordingManager(editable = true)
    // A WatchfaceInfo built as a JDK dynamic proxy whose handler returns null for every call; the
    // test only passes it along.
    val info = java.lang.reflect.Proxy.newProxyInstance(
      WatchfaceInfo::class.java.classLoader, arrayOf(WatchfaceInfo::class.java)) { _, _, _ -> null } as WatchfaceInfo

    val fixedProxy = WatchfaceManagerFactory().create(fixed)
    assertTrue(fixedProxy.isConnected("watch1"))
    fixedProxy.addToFavorite("watch1", info)
    fixedProxy.removeFromFavorite("watch1", info)
    // Only isConnected arrived, so both favorite calls stopped before the non-editable manager.
    assertEquals(listOf("isConnected watch1"), fixed.calls)

    val editableProxy = WatchfaceManagerFactory().create(editable)
    editableProxy.addToFavorite("watch1", info)
    editableProxy.removeFromFavorite("watch1", info)
    assertEquals(listOf("add watch1", "remove watch1"), editable.calls)
  }
}
