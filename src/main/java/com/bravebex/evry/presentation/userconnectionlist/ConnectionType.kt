/*
 * Defines four fixed connection kinds, each a singleton holding a type string, that can be written
 * to a Parcel. Each object writes one marker int, and its own CREATOR reads that int back and
 * returns the same singleton, so identity checks and when-branches still hold after unparcelling.
 */
package com.bravebex.evry.presentation.userconnectionlist

import android.os.Parcel
import android.os.Parcelable

/**
 * The sealed modifier and the private constructor keep the set closed to the four objects below.
 */
sealed class ConnectionType private constructor(val type: String) : Parcelable {
    object ALL : ConnectionType("none") {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The value carries no information, and it must stay paired with the readInt in this
            // object's CREATOR.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionType.ALL> = object : Parcelable.Creator<ConnectionType.ALL> {
            override fun createFromParcel(parcel: Parcel): ConnectionType.ALL {
                // Consumes the marker so the parcel position moves past it, then returns the
                // existing instance instead of building a new one.
                parcel.readInt()
                return ALL
            }

            override fun newArray(size: Int): Array<ConnectionType.ALL?> {
                return arrayOfNulls(size)
            }
        }
    }
    object FRIENDS : ConnectionType("friend") {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionType.FRIENDS> = object : Parcelable.Creator<ConnectionType.FRIENDS> {
            override fun createFromParcel(parcel: Parcel): ConnectionType.FRIENDS {
                parcel.readInt()
                return FRIENDS
            }

            override fun newArray(size: Int): Array<ConnectionType.FRIENDS?> {
                return arrayOfNulls(size)
            }
        }
    }
    object FOLLOWERS : ConnectionType("follows_me") {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionType.FOLLOWERS> = object : Parcelable.Creator<ConnectionType.FOLLOWERS> {
            override fun createFromParcel(parcel: Parcel): ConnectionType.FOLLOWERS {
                parcel.readInt()
                return FOLLOWERS
            }

            override fun newArray(size: Int): Array<ConnectionType.FOLLOWERS?> {
                return arrayOfNulls(size)
            }
        }
    }
    object FOLLOWING : ConnectionType("followed_by_me") {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionType.FOLLOWING> = object : Parcelable.Creator<ConnectionType.FOLLOWING> {
            override fun createFromParcel(parcel: Parcel): ConnectionType.FOLLOWING {
                parcel.readInt()
                // All four objects write the same marker, so the CREATOR that reads the parcel
                // decides which object comes back, not the parcel data.
                return FOLLOWING
            }

            override fun newArray(size: Int): Array<ConnectionType.FOLLOWING?> {
                return arrayOfNulls(size)
            }
        }
    }
}
