/*
 * Card data for a list of health entities with fixed view type 2; has data only when the list is
 * non-empty.
 */
package app.health.cards

import com.torsazo.companion.health.entity.HealthEntity
import com.torsazo.companion.health.viewholder.data.CardData

class EntityListCardData(data: MutableList<HealthEntity>) :
    CardData<MutableList<HealthEntity>?>(data, 2) {
    override fun hasData(): Boolean {
        return data != null && !data.isEmpty()
    }
}
