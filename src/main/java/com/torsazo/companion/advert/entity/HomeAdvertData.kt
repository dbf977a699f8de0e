/*
 * A parcelable record for one home advert, holding an id, content and image URLs, and a width and
 * height, all nullable. Its setters are private, so in the shown code only the Parcel constructor
 * assigns values. The CREATOR companion rebuilds instances through that constructor.
 */
package com.torsazo.companion.advert.entity

import android.os.Parcel
import android.os.Parcelable

import com.torsazo.android.common.json.JsonBean

class HomeAdvertData() : JsonBean, Parcelable {

    var id: Int? = null
        private set

    var contentUrl: String? = null
        private set

    var imageUrl: String? = null
        private set

    var width: Int? = null
        private set

    var height: Int? = null
        private set

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order on one
     * side only would shift every later field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        contentUrl = parcel.readString()
        imageUrl = parcel.readString()
        width = parcel.readValue(Int::class.java.classLoader) as? Int
        height = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag with each value, so a null id, width or height comes back
        // as null rather than 0.
        parcel.writeValue(id)
        parcel.writeString(contentUrl)
        parcel.writeString(imageUrl)
        parcel.writeValue(width)
        parcel.writeValue(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeAdvertData> {
        override fun createFromParcel(parcel: Parcel): HomeAdvertData {
            return HomeAdvertData(parcel)
        }

        override fun newArray(size: Int): Array<HomeAdvertData?> {
            return arrayOfNulls(size)
        }
    }
}
