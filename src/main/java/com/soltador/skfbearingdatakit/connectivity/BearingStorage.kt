/*
 * A singleton list for the whole process. add, remove and clear change it in place, and
 * loadBearings hands out a fresh copy.
 */
package com.soltador.skfbearingdatakit.connectivity

import com.soltador.skfbearingdatakit.bearing.Bearing
import com.soltador.skfbearingdatakit.bearing.BearingList

/**
 * The bearings scanned for the current arrangement, kept for the process so that a new matcher
 * screen starts with them; the start screen clears them.
 */
object BearingStorage {
    private val bearings = mutableListOf<Bearing>()

    @JvmStatic
    fun add(bearing: Bearing) {
        bearings.add(bearing)
    }

    @JvmStatic
    fun remove(bearing: Bearing) {
        // Removes the first element equal to bearing, if any. add keeps duplicates, so a bearing
        // added twice needs two removes.
        bearings.remove(bearing)
    }

    @JvmStatic
    fun clear() {
        bearings.clear()
    }

    /** A new list holding the stored bearings, in the order they were added. */
    @JvmStatic
    fun loadBearings(): BearingList = BearingList().apply { bearings.forEach { add(it) } }
}
