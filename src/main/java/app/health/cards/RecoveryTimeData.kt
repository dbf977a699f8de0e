/*
 * Holds a sport id, its recovery time and its sport type.
 */
package app.health.cards

import com.torsazo.health.common.data.pojo.SportType

data class RecoveryTimeData(val sportId: String, val recoveryTime: Long, val sportType: SportType)
