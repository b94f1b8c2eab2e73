/*
 * Picks the best set of scanned bearings for an arrangement string, where each character is one
 * bearing position and equal characters form a group. getMatch tests every arrangement-length
 * combination of scanned bearings with isMatch, which checks set size, bore diameter deviations
 * against the precision class tolerance, how far apart the contact angles are and how the angle
 * groups fit the arrangement. getBestResult then expands each passing set into all its orderings,
 * tags the bearings with arrangement characters through createBearingResults and folds the
 * resulting BearingCombination objects through selectBetter. getBearing separately loads one
 * bearing and fills in its derived fields from its designation. Apart from the injected
 * collaborators the class keeps no state between calls.
 */
package com.soltador.skfbearingdatakit.domain.service

import android.util.Log
import com.soltador.skfbearingdatakit.bearing.Bearing
import com.soltador.skfbearingdatakit.bearing.BearingCombination
import com.soltador.skfbearingdatakit.bearing.BearingException
import com.soltador.skfbearingdatakit.bearing.BearingList
import com.soltador.skfbearingdatakit.bearing.BearingWithArrangement
import com.soltador.skfbearingdatakit.bearing.ErrorCode
import com.soltador.skfbearingdatakit.bearing.Severity
import com.soltador.skfbearingdatakit.lookup.BearingRecordFactory
import com.soltador.skfbearingdatakit.lookup.BearingRecordLookup
import com.soltador.skfbearingdatakit.lookup.DesignationResolver
import com.soltador.skfbearingdatakit.lookup.PreloadClassParser
import com.soltador.skfbearingdatakit.lookup.SeriesTypeParser
import com.soltador.skfbearingdatakit.repository.BearingDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class BearingService(
    private val repository: BearingDataSource,
    private val basicSizeFactory: DesignationResolver,
    private val precisionClassFactory: BearingRecordFactory,
    private val preloadClassFactory: PreloadClassParser,
    private val seriesTypeFactory: SeriesTypeParser,
    private val standoutToleranceFactory: BearingRecordLookup,
) {
    /**
     * Select a better BearingCombination.
     */
    private fun selectBetter(
        k1: BearingCombination?,
        k2: BearingCombination?
    ): BearingCombination? {
        // If first value is null, return second value
        val v1 = k1?.totalStandout ?: return k2

        // If second value is null, keep first value
        val v2 = k2?.totalStandout ?: return k1

        // A higher combinationStatus always wins, and only equal statuses let the smaller
        // totalStandout decide, with an exact tie keeping k1, the earlier winner in the fold of
        // getBestResult. A k1 whose totalStandout is null counts as absent, so k2 is returned even
        // when it is null too.
        val k1CombinationStatus = k1.combinationStatus
        val k2CombinationStatus = k2.combinationStatus

        // Example: with equal statuses, standouts 0.4 and 0.6 return k1, while 0.6 and 0.4 fall
        // through to k2; a higher k2 status fails this test and also reaches k2.
        if (k2CombinationStatus <= k1CombinationStatus) {
            if (k1CombinationStatus > k2CombinationStatus) {
                return k1
            } else if (!(v1 > v2)) {
                // Same status: the lower total standout wins
                return k1
            }
        }

        return k2
    }

    /**
     * Assigns characters by position: the first n1 bearings, n1 being how often the first
     * character occurs, get that character and the next n2 get the second. For "TTB" and bearings
     * [a, b, c], a and b get T and c gets B, so the result depends on bearing order; bearings past
     * n1 + n2 are dropped.
     */
    private fun createPairBearings(
        arrangement1Pair: Map.Entry<Char, MutableList<Char>>,
        arrangement2Pair: Map.Entry<Char, MutableList<Char>>,
        bearingSet: List<Bearing>,
    ): List<BearingWithArrangement> {
        val bearingsInSetList: MutableList<BearingWithArrangement> = mutableListOf()
        val arrangement1BearingList: List<BearingWithArrangement> =
            bearingSet.take(arrangement1Pair.value.size).map {
                it.withArrangement(arrangement1Pair.key.toString())
            }
        bearingsInSetList.addAll(arrangement1BearingList)

        val arrangement2BearingList =
            bearingSet.drop(arrangement1Pair.value.size).take(arrangement2Pair.value.size).map {
                it.withArrangement(arrangement2Pair.key.toString())
            }
        bearingsInSetList.addAll(arrangement2BearingList)
        return bearingsInSetList
    }

    /**
     * With one contact-angle group any arrangement passes. With two, the arrangement needs exactly
     * two distinct characters and the group sizes must equal the smallest and largest character
     * counts in either order. Example: groups sized [1, 2] pass with "TTB" (counts 2 and 1) but
     * fail with "TTBB", whose min and max are both 2.
     */
    open fun isArrangementValid(
        contactAngles: Map<Int, List<Int>>,
        arrangement: String
    ): Boolean {
        val bearingContactAngleGroupCount =
            contactAngles.values.map { it.size }
        val arrangementMap: MutableMap<Char, MutableList<Char>> = mutableMapOf()
        for (char in arrangement) {
            arrangementMap.getOrPut(char) { mutableListOf() }.add(char)
        }
        val arrangementGroupCount = arrangementMap.values.map { it.size }
        val minArrangementGroupCount = arrangementGroupCount.minOrNull()
        val maxArrangementGroupCount = arrangementGroupCount.maxOrNull()
        val arrangementTypeCount = arrangementMap.keys.size

        // Zero or more than two angle groups fall through to false.
        when (bearingContactAngleGroupCount.size) {
            1 -> {
                return true
            }

            2 -> {
                if (( // 12 bearing, 25 arrangement
                            minArrangementGroupCount != null &&
                            bearingContactAngleGroupCount[0] == minArrangementGroupCount
                                    &&
                            maxArrangementGroupCount != null &&
                            bearingContactAngleGroupCount[1] == maxArrangementGroupCount
                            )
                    ||
                    ( // 21 bearing, 52 arrangement
                            minArrangementGroupCount != null &&
                            bearingContactAngleGroupCount[1] == minArrangementGroupCount
                                    &&
                            maxArrangementGroupCount != null &&
                            bearingContactAngleGroupCount[0] == maxArrangementGroupCount
                            )
                ) {
                    if (bearingContactAngleGroupCount.size == arrangementTypeCount) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Keys are distinct contact angles, so two groups pass only when their angles differ by at
     * most one, e.g. 15 and 16 but not 15 and 17; none or three or more distinct angles fail.
     */
    open fun isAngleSpreadValid(angles: Map<Int, List<Int>>): Boolean {
        return when (angles.size) {
            1 -> true
            2 -> {
                val contactAngleGroupKeys = angles.keys

                abs(contactAngleGroupKeys.first() - contactAngleGroupKeys.last()) <= 1
            }
            else -> false
        }
    }

    /**
     * A single character is given to every bearing. With two characters the split is positional
     * when there is one angle group or the standard spread is set, and by angle group when there
     * are two groups. Any other count of characters or of angle groups throws.
     */
    fun createBearingResults(
        bearingSet: List<Bearing>,
        arrangement: String,
        hasStandardAngleSpread: Boolean
    ): List<BearingWithArrangement> {
        Log.i("BearingService", "Creating results with: ${bearingSet.size} number of bearings")

        // Keyed by the nullable contact angle, so bearings without one share their own group.
        val bearingContactAngleGroups: MutableMap<Int?, MutableList<Bearing>> = mutableMapOf()
        for (bearing in bearingSet) {
            val contactAngle = bearing.measuringDetail.contactAngle
            bearingContactAngleGroups.getOrPut(contactAngle) { mutableListOf() }.add(bearing)
        }
        Log.i("BearingService", "Bearings divided into ${bearingContactAngleGroups.size} groups")

        // Insertion order decides which character is taken as the first entry by the helpers
        // below.
        val arrangementMap: MutableMap<Char, MutableList<Char>> = mutableMapOf()
        for (char in arrangement.toCharArray()) {
            arrangementMap.getOrPut(char) { mutableListOf() }.add(char)
        }

        val result: List<BearingWithArrangement>
        when (arrangementMap.size) {
            1 -> {
                val arrangementChar = arrangementMap.keys.first()
                result = bearingSet.map { it.withArrangement(arrangementChar.toString()) }
            }
            2 -> {
                val arrangement1Pair = arrangementMap.entries.first()
                val arrangement2Pair = arrangementMap.entries.last()
                if (bearingContactAngleGroups.size == 1 || hasStandardAngleSpread) {
                    result = createPairBearings(arrangement1Pair, arrangement2Pair, bearingSet)
                } else if (bearingContactAngleGroups.size == 2) {
                    result = buildGroupedBearings(arrangement1Pair, arrangement2Pair, bearingContactAngleGroups)
                } else {
                    throw Exception("Unexpected number of bearing angles when creating bearing set")
                }
            }
            else -> throw Exception("Unexpected number of arrangement types when creating bearing set")
        }
        return result
    }

    /**
     * Takes both tolerances from the first bearing's precision class and tracks the running min
     * and max of inner and outer ring deviations; the set fails once either spread exceeds its
     * tolerance. Example: inner tolerance 3 and deviations -2, 0, 2 give a spread of 4 at the
     * third bearing, so false. An empty list throws from first(), and a missing precision class or
     * deviation throws NullPointerException.
     */
    open fun isWithinDiameterTolerance(bearings: List<Bearing>): Boolean {
        val toleranceInner = bearings.first().precisionClass!!.absoluteToleranceForInnerRing
        val toleranceOuter = bearings.first().precisionClass!!.absoluteToleranceForOuterRing

        var innerMin = Double.POSITIVE_INFINITY
        var innerMax = Double.NEGATIVE_INFINITY
        var outerMin = Double.POSITIVE_INFINITY
        var outerMax = Double.NEGATIVE_INFINITY

        for (bearing in bearings) {
            val innerSingle = bearing.measuringDetail.irBoreDiameterDeviation!!
            val outerSingle = bearing.measuringDetail.orBoreDiameterDeviation!!

            innerMin = min(innerMin, innerSingle.toDouble())
            innerMax = max(innerMax, innerSingle.toDouble())
            outerMin = min(outerMin, outerSingle.toDouble())
            outerMax = max(outerMax, outerSingle.toDouble())

            // Early return if any tolerance is exceeded
            if ((innerMax - innerMin) > toleranceInner || (outerMax - outerMin) > toleranceOuter) {
                return false
            }
        }

        return true
    }

    /**
     * The first character goes to the first angle group whose size equals its count, the second to
     * the last group matching the second count. Taking the last matters when counts are equal, as
     * in "TTBB": the first group of two gets T, the other gets B. If no group fits the first count
     * NoSuchElementException is thrown, and last throws when none fits the second.
     */
    private fun buildGroupedBearings(
        arrangement1Pair: Map.Entry<Char, MutableList<Char>>,
        arrangement2Pair: Map.Entry<Char, MutableList<Char>>,
        bearingContactAngleGroups: Map<Int?, List<Bearing>>
    ): MutableList<BearingWithArrangement> {
        val bearingsInSetList: MutableList<BearingWithArrangement> = mutableListOf()

        Log.i("BearingService", "bearingsInSetGrouped: ${bearingContactAngleGroups.entries.size}")
        for (bearingContactAngleGroup in bearingContactAngleGroups.entries) {
            if (bearingContactAngleGroup.value.size == arrangement1Pair.value.size) {
                val arrangement1BearingList: List<BearingWithArrangement> =
                    bearingContactAngleGroup.value.map {
                        it.withArrangement(arrangement1Pair.key.toString())
                    }
                bearingsInSetList.addAll(arrangement1BearingList)

                val arrangement2BearingList =
                    bearingContactAngleGroups.entries.last { it.value.size == arrangement2Pair.value.size }.value.map {
                        it.withArrangement(arrangement2Pair.key.toString())
                    }
                bearingsInSetList.addAll(arrangement2BearingList)
                return bearingsInSetList
            }
        }

        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Returns every ordering of the full list rather than its subsets: each element in turn is
     * taken out, the rest is ordered recursively and the element is appended. Four distinct
     * bearings give 4! = 24 lists, and the set drops repeated orderings; the work grows
     * factorially with list size.
     */
    private fun generateSubsets(
        bearings: List<Bearing>,
        arrangement: String,
        hasStandardAngleSpread: Boolean,
    ): Set<List<Bearing>> {
        // The single empty list seeds the recursion; an empty set would leave the loop below
        // nothing to append to, so every call would return nothing.
        if (bearings.isEmpty()) {
            return setOf(emptyList())  // ⬅️ Must be `emptyList()`, NOT `emptySet()`!
        }

        val allSubsets = mutableSetOf<List<Bearing>>()

        for (i in bearings.indices) {
            val currentElement = bearings[i]
            // List minus removes only the first element equal to currentElement.
            val remainingElements = bearings - currentElement  // ⬅️ Keeps order

            for (subset in generateSubsets(remainingElements, arrangement, hasStandardAngleSpread)) {
                allSubsets.add(subset + currentElement)  // ⬅️ Preserves order
            }
        }

        return allSubsets
    }

    /**
     * Expands each set from getMatch into all its orderings, gathered in one set so an ordering
     * reached twice is kept once, then rechecks each with isMatch and tags it. Different orderings
     * give different character assignments when the split is positional, so each becomes its own
     * candidate.
     */
    private fun findMatchingSets(
        bearingSets: List<List<Bearing>>,
        arrangement: String,
        hasStandardAngleSpread: Boolean,
    ): Set<List<BearingWithArrangement>> {
        val validBearingSets = mutableSetOf<List<Bearing>>()
        val resultSet = mutableSetOf<List<BearingWithArrangement>>()

        for (bearingSetRaw in bearingSets) {
            for (saveBearingSet in generateSubsets(bearingSetRaw, arrangement, hasStandardAngleSpread)) {
                validBearingSets.add(saveBearingSet)
            }
        }

        for (validBearingSet in validBearingSets) {
            if (isMatch(validBearingSet, arrangement, hasStandardAngleSpread)) {
                val bearingResult = createBearingResults(validBearingSet, arrangement, hasStandardAngleSpread)
                resultSet.add(bearingResult)
            }
        }
        return resultSet
    }

    /**
     * Either returns true or throws a warning-level BearingException when there are fewer bearings
     * than arrangement characters; it never returns false.
     */
    fun hasEnoughBearings(list: List<Bearing>, arrangement: String): Boolean {
        val arrangementElements = splitArrangement(arrangement)
        if (list.size < arrangementElements.size) {
            throw BearingException(ErrorCode.ERROR_NOT_ENOUGH_BEARING_SCANNED, Severity.Warning)
        } else {
            return true
        }
    }

    /**
     * Checks in turn the set size against the arrangement length, the bore diameter tolerance, the
     * contact angle spread and then the group fit. A true hasStandardAngleSpread skips the group
     * fit; null is handled like false.
     */
    fun isMatch(
        bearingSet: List<Bearing>,
        arrangement: String,
        hasStandardAngleSpread: Boolean?
    ): Boolean {
        if (arrangement.length != bearingSet.size) return false

        Log.i("BearingService", "Checking match")

        if (!isWithinDiameterTolerance(bearingSet)) return false

        val map = groupByAngle(bearingSet)
        Log.i("BearingService", "Diameter OK")

        if (!isAngleSpreadValid(map)) return false
        Log.i("BearingService", "ContactAngleTolerance OK")

        if (hasStandardAngleSpread == true) return true
        val isValid = isArrangementValid(map, arrangement)

        Log.i("BearingService", "ContactAngleAbsoluteTolerance $isValid")

        return isValid
    }

    /**
     * Calls validate with each k-element combination of bearingIndices in lexicographic order of
     * positions, reusing one buffer, so validate must copy it to keep it. A true result from
     * validate stops the whole search.
     */
    fun forEachCombination(
        k: Int,
        bearingIndices: IntArray,
        validate: (IntArray) -> Boolean
    ) {
        // Returns false once validate reports a hit, which stops the search
        fun combine(startIndex: Int, buffer: IntArray, bufferIndex: Int): Boolean {
            // k = 0 calls validate once with an empty array; k above the index count never calls
            // it because the first range is empty.
            if (bufferIndex == k) {
                return !validate(buffer)
            }

            // The end of the range where we can still fill the buffer
            val endOfRange = bearingIndices.size - k + bufferIndex

            // Example: 5 indices and k = 3 let slot 0 take positions 0..2, slot 1 up to 3 and slot
            // 2 up to 4, leaving room to fill the remaining slots.
            for (i in startIndex..endOfRange) {
                buffer[bufferIndex] = bearingIndices[i]

                // Recursive call to fill the next position in the buffer
                val shouldContinue = combine(i + 1, buffer, bufferIndex + 1)
                if (!shouldContinue) return false
            }
            return true
        }

        combine(0, IntArray(k), 0)
    }

    /**
     * No candidates, or only ones with null totalStandout, give a null result.
     */
    fun getBestResult(bearingSets: List<List<Bearing>>, arrangement: String, hasStandardAngleSpread: Boolean): BearingCombination? {
        val finalResult = findMatchingSets(bearingSets, arrangement, hasStandardAngleSpread)
        val bestResult = finalResult.map { BearingCombination(it, standoutToleranceFactory) }
            .fold(null, this::selectBetter)

        return bestResult
    }

    fun splitArrangement(arrangement: String): List<Char> {
        return List(arrangement.length) { arrangement[it] }
    }

    /**
     * Runs on the Default dispatcher. basicSize must be stored before the precision class is
     * created, because that call reads bearing.basicSize; the precision class, series type and
     * preload class are all derived from the product designation.
     */
    suspend fun getBearing(designation: String): Bearing = withContext(Dispatchers.Default) {
        val bearing = repository.findBearingData(designation)
        bearing.validate()

        val basicSize = basicSizeFactory.resolve(bearing.productDesignation)
        bearing.basicSize = basicSize
        bearing.precisionClass = precisionClassFactory.create(bearing.productDesignation, bearing.basicSize!!)
        bearing.seriesType = seriesTypeFactory.parse(bearing.productDesignation)
        bearing.preloadClass = preloadClassFactory.parse(bearing.productDesignation)

        bearing
    }

    /**
     * Each angle maps to a list repeating it once per bearing, so list sizes are bearing counts
     * per angle, e.g. angles 15, 16, 16 give {15=[15], 16=[16, 16]}. The map keeps first-seen
     * order, and a bearing without a contact angle throws NullPointerException.
     */
    fun groupByAngle(bearings: List<Bearing>): Map<Int, List<Int>> {
        val allAngles = bearings.map { it.measuringDetail.contactAngle }

        val groups = mutableMapOf<Int, MutableList<Int>>()

        for (angle in allAngles) {
            groups.getOrPut(angle!!) { mutableListOf() }.add(angle)
        }

        return groups
    }

    /**
     * The if only guards the search, since hasEnoughBearings throws rather than returning false.
     * All C(n, k) combinations are tested, e.g. 10 for 5 scanned bearings and a three-character
     * arrangement, and no match leads to a null result.
     */
    suspend fun getMatch(bearingList: BearingList, arrangement: String, hasStandardAngleSpread: Boolean): BearingCombination? = withContext(Dispatchers.Default) {
        val matchingBearings = mutableListOf<List<Bearing>>()
        if (hasEnoughBearings(bearingList, arrangement)) {
            val indices = bearingList.indices.toList()

            val indicesIntArray: IntArray = indices.toIntArray()

            // Each combination is mapped into a new list of bearings, so the reused index buffer
            // is never kept.
            forEachCombination(arrangement.length, indicesIntArray) { index: IntArray ->
                val bearingSubset = index.map { bearingList[it] }

                if (isMatch(bearingSubset, arrangement, hasStandardAngleSpread)) {
                    matchingBearings.add(bearingSubset)
                }
                // Returning false keeps forEachCombination going, so every passing set is
                // collected, not just the first.
                false
            }
        }
        getBestResult(matchingBearings, arrangement, hasStandardAngleSpread)
    }
}
