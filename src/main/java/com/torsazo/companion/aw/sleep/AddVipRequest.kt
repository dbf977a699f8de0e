package com.torsazo.companion.aw.sleep

/**
 * Body of the request that binds the sleep VIP to a watch: the account's token and wwid, and the
 * watch's unique code (its MAC address).
 */
class AddVipRequest {
    var token: String? = null
    var wwid: String? = null
    var uniqueCode: String? = null
}
