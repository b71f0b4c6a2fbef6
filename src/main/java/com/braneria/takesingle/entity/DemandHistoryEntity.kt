/*
 * Holds a kid, name and createDate record and writes it to and reads it from a Parcel.
 */
package com.braneria.takesingle.entity

import android.os.Parcel
import android.os.Parcelable

data class DemandHistoryEntity(
        val kid: Long,
        val name: String,
        val createDate: String) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. The !! throws if a string
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(kid)
        parcel.writeString(name)
        parcel.writeString(createDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<DemandHistoryEntity> {
        override fun createFromParcel(parcel: Parcel): DemandHistoryEntity {
            return DemandHistoryEntity(parcel)
        }

        override fun newArray(size: Int): Array<DemandHistoryEntity?> {
            return arrayOfNulls(size)
        }
    }

}
