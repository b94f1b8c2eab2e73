package com.soltador.skfbearingdatakit.ui.utils.models

import com.soltador.skfbearingdatakit.bearing.Bearing
import com.soltador.skfbearingdatakit.bearing.BearingList
import com.soltador.skfbearingdatakit.bearing.Identifiable

/**
 * A slot either holds a bearing or is empty. An empty slot's startOfRow flag marks the first empty
 * after the bearings.
 */
class BearingSlot(
        val bearing: Bearing?,
        var startOfRow: Boolean = false,
        var selected: Boolean = true,
        val filler: Boolean = false
) : Identifiable {
    /**
     * Returns a unique ID for bearing slots based on the bearing this slot represents and the selection state.
     * If two slots represent the same bearing and have the same selection state, the ID is the same for both slots.
     * If one of both slots is selected and the other isn't, the ID is different.
     * If the bearing is null (= fill slot or empty slot), the ID is based on the start of row status.
     */
    override fun getIdentifier(): String {
            // Example: bearingId 42 and selected gives "42true". An empty, unselected slot not at
            // row start gives "falsefalse".
            return ((bearing?.bearingId?.toString() ?: startOfRow.toString()) + selected)
        }

    fun hasBearing(): Boolean {
        return bearing != null
    }

    companion object {
        /**
         * The row has one slot per character of arrangement. Bearings are added in list order, so
         * the last bearing ends up first.
         */
        fun buildArrangement(arrangement: String, bearings: BearingList?): MutableList<BearingSlot> {
            val slots = createEmptyRow(arrangement)
            bearings?.forEach {
                addBearing(slots, it)
            }
            return slots
        }

        /**
         * Adds the specified bearing to the specified row.
         * The order is by insertion (last in, first out).
         */
        fun addBearing(slots: MutableList<BearingSlot>?, bearing: Bearing) {
            // Throws if slots is null. Slots are matched by instance, so only these exact empty
            // objects are removed.
            val emptiesToRemove = slots?.filter { !it.hasBearing() }!!

            slots!!.removeAll(emptiesToRemove)
            slots.add(0, BearingSlot(bearing))
            // Re-adds one empty fewer than removed, because the new bearing takes that place and
            // the row length stays the same. Example: four empties become [B, E*, E, E], with the
            // first empty flagged as start of row. With no empties the range is empty and the row
            // grows by one.
            for (i in 0..(emptiesToRemove.size-2)) {
                slots.add(BearingSlot(null).apply {
                    if (i == 0) startOfRow = true
                })
            }
        }

        /**
         * Applies the specified selection status to all contained bearings.
         */
        fun applySelection(arrangement: MutableList<BearingSlot>?, selected: Boolean) {
            val newSlots = mutableListOf<BearingSlot>()

            arrangement?.forEach {
                if (it.hasBearing()) {
                    // Bearing slots are rebuilt with default startOfRow and filler. Empty slots
                    // keep startOfRow but get the default selected value.
                    newSlots.add(BearingSlot(it.bearing).apply {
                        this.selected = selected
                    })
                } else {
                    newSlots.add(BearingSlot(null).apply {
                        startOfRow = it.startOfRow
                    })
                }
            }

            // Refills the same list instance so holders of the reference see the change. A null
            // arrangement is left untouched.
            arrangement?.clear()
            arrangement?.addAll(newSlots)
        }

        /**
         * Creates an empty row with the specified length
         */
        fun createEmptyRow(arrangement: String): MutableList<BearingSlot> {
            val slots = mutableListOf<BearingSlot>()

            (0..arrangement.length - 1).forEach { _ ->
                slots.add(BearingSlot(null))
            }

            return slots
        }

        /**
         * Returns a copy in which every slot without a bearing is an unselected, non-filler empty slot.
         */
        fun normalizeEmpties(arrangement: String, bearings: List<BearingSlot>?): MutableList<BearingSlot> {
            val arrangementTest = bearings?.map {
                // Bearing slots are kept as the same instances. A null list gives an empty list.
                if (it.bearing == null) BearingSlot(null, selected = false, filler = false) else it
            }?.toMutableList() ?: mutableListOf()

            return arrangementTest
        }

        /**
         * Returns a copy in which every slot without a bearing is an unselected filler slot.
         */
        fun normalizeFillers(arrangement: String, bearings: List<BearingSlot>?): MutableList<BearingSlot> {
            val arrangementTest = bearings?.map {
                if (it.bearing == null) BearingSlot(null, selected = false, filler = true) else it
            }?.toMutableList() ?: mutableListOf()

            return arrangementTest
        }

        /**
         * Removes the slot holding the specified bearing and rebuilds the empty slots at the end of the row.
         */
        fun replaceBearing(arrangement: MutableList<BearingSlot>?, bearing: Bearing) {
            // Aliases the caller's list, so every change below is made in place.
            val newArrangement = arrangement

            val emptiesToRemove = arrangement?.filter { !it.hasBearing() }!!
            val match = newArrangement!!.find {
                it.bearing?.let { existingBearing ->
                    existingBearing.bearingId == bearing.bearingId
                } ?: false
            }

            if (match != null) {
                newArrangement.remove(match)
            }

            newArrangement.removeAll(emptiesToRemove)
            val restoreOneRemovedEmpty = newArrangement.any {
                it.hasBearing()
            }

            // The inclusive range adds one more empty than was removed, filling the freed
            // bearing's place. Example: [B1, B2, E*, E] minus B1 gives [B2, E*, E, E].
            for (i in 0..emptiesToRemove.size) {
                newArrangement.add(BearingSlot(null).apply {
                    // The start-of-row flag is set only when at least one bearing remains.
                    if (i == 0 && restoreOneRemovedEmpty) startOfRow = true
                })
            }
        }
    }
}
