/*
 * Process-wide store of values per peer id: one map holds a single value per peer and another a
 * list of values per peer. Both lookups return false on a null value, an empty map or an unknown
 * peer, and otherwise use exact string equality.
 */
package app.watchface

import androidx.lifecycle.MutableLiveData

object PeerValueStore {
    private var peerValues: MutableMap<String, String> = LinkedHashMap<String, String>()
    private var peerValueLists: MutableMap<String, MutableList<String>> = LinkedHashMap<String, MutableList<String>>()

    fun matchesPeerValue(peerId: String, value: String?): Boolean {
        if (value == null) {
            return false
        }
        if (peerValues.isEmpty()) {
            return false
        }
        val peerValue = peerValues.get(peerId)
        return peerValue != null && peerValue == value
    }

    fun containsPeerValue(peerId: String, value: String?): Boolean {
        if (value == null) {
            return false
        }
        if (peerValueLists.isEmpty()) {
            return false
        }
        val peerValuesForId = peerValueLists.get(peerId)
        if (peerValuesForId == null || peerValuesForId.isEmpty()) {
            return false
        }
        return peerValuesForId.contains(value)
    }

    /**
     * mChannelLiveData returns this same object, so observers of either name see the same updates.
     */
    val channelLiveData: MutableLiveData<String> = MutableLiveData<String>()

    /** The same changes, under the name the search page reads. */
    val mChannelLiveData: MutableLiveData<String>
        get() = channelLiveData
}
