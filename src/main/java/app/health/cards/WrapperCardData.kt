/*
 * Card data for WrappedContent; reports data whenever the content is non-null.
 */
package app.health.cards

import app.wrappercard.WrappedContent
import com.torsazo.companion.health.viewholder.data.CardData

class WrapperCardData(data: WrappedContent?, viewType: Int) :
    CardData<WrappedContent?>(data, viewType) {
    override fun hasData(): Boolean {
        return data != null
    }
}
