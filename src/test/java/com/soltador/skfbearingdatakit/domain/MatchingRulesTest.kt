/*
 * Tests the bearing matching rules with bearings built in memory: the per-bearing validate checks,
 * the checks that BearingList.add makes against the first bearing, how BearingCombination totals
 * standout and picks a status, and how BearingService.getMatch chooses a set. The bearing factory
 * defaults describe one valid bearing, so each test changes only the field it is about. The record
 * lookup is a lambda that returns a chosen tolerance. The service gets a data source that is never
 * called, because getMatch works only on bearings already in the list. errorOf turns a
 * BearingException into its ErrorCode, and summary turns a match into a short string for
 * comparison.
 */
package com.soltador.skfbearingdatakit.domain

import com.soltador.skfbearingdatakit.bearing.BasicSize
import com.soltador.skfbearingdatakit.bearing.Bearing
import com.soltador.skfbearingdatakit.bearing.BearingArrangement
import com.soltador.skfbearingdatakit.bearing.BearingCombination
import com.soltador.skfbearingdatakit.bearing.BearingException
import com.soltador.skfbearingdatakit.bearing.BearingGroup
import com.soltador.skfbearingdatakit.bearing.BearingList
import com.soltador.skfbearingdatakit.bearing.CombinationStatus
import com.soltador.skfbearingdatakit.bearing.ErrorCode
import com.soltador.skfbearingdatakit.bearing.ManufacturingDetail
import com.soltador.skfbearingdatakit.bearing.MeasuringDetail
import com.soltador.skfbearingdatakit.bearing.PrecisionClass
import com.soltador.skfbearingdatakit.bearing.StandoutTolerance
import com.soltador.skfbearingdatakit.domain.service.BearingService
import com.soltador.skfbearingdatakit.lookup.BasicSizeResolver
import com.soltador.skfbearingdatakit.lookup.BearingDimensionFactory
import com.soltador.skfbearingdatakit.lookup.BearingRecordLookup
import com.soltador.skfbearingdatakit.lookup.PreloadClassParserImpl
import com.soltador.skfbearingdatakit.lookup.SeriesTypeParserImpl
import com.soltador.skfbearingdatakit.repository.AssetToleranceDataSource
import com.soltador.skfbearingdatakit.repository.BearingDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The matching rules: Bearing.validate, BearingList.add, BearingCombination and getMatch. */
@RunWith(RobolectricTestRunner::class)
class MatchingRulesTest {

    /**
     * The defaults form an ACBB bearing with a single UMB, a 15° contact angle, ring deviations of
     * -2 and -3, standout 0.5 and P4 precision with tolerances 2 and 3. uid sets the id by its
     * hash, the codes and the set serial "S"+uid.
     */
    private fun bearing(
        uid: String, angle: Int? = 15, ir: Int? = -2, or: Int? = -3, standOut: Float? = 0.5f,
        type: String = "ACBB", singleUmb: Boolean = true, basicType: String = "7014", precision: String = "P4",
        series: BearingArrangement = BearingArrangement.CD, preload: BearingGroup = BearingGroup.GA,
    ) = Bearing(
        uid.hashCode(), uid, "PKG$uid", "SPB$uid", "7014 CDGA/P4A", type, singleUmb,
        ManufacturingDetail("g", null, "", null, null, null, "1", "A", "SE", "S$uid"),
        MeasuringDetail(standOut, angle, -10, -20, ir, or),
        BasicSize("70", basicType, "70", "110"), PrecisionClass(precision, 2, 3), series, preload
    )

    /**
     * The record is keyed by basic type and arrangement key, and it is null when either is
     * missing; a null tolerance still gives a record, just one with no tolerance.
     */
    private fun lookup(tolerance: Float?) = BearingRecordLookup { size, arrangement ->
        if (size != null && arrangement != null) StandoutTolerance(size.basicType + " " + arrangement.key, tolerance) else null
    }

    /**
     * findBearingData throws if it is ever called, so any test that reaches it fails loudly.
     */
    private fun service(tolerance: Float?) = BearingService(
        object : BearingDataSource {
            override suspend fun findBearingData(bearingCode: String): Bearing = error("not used")
        },
        BasicSizeResolver(AssetToleranceDataSource(RuntimeEnvironment.getApplication().assets)),
        BearingDimensionFactory(), PreloadClassParserImpl(), SeriesTypeParserImpl(), lookup(tolerance)
    )

    /**
     * Returns null when the block completes. Any exception other than BearingException is not
     * caught and fails the test.
     */
    private fun errorOf(block: () -> Unit): ErrorCode? = try {
        block(); null
    } catch (e: BearingException) {
        e.errorCode
    }

    /**
     * Bearings go through BearingList.add, so the list's own checks run before getMatch, which
     * needs runBlocking because it is a suspend function.
     */
    private fun match(tolerance: Float?, arrangement: String, std: Boolean, vararg bearings: Bearing) =
        runBlocking { service(tolerance).getMatch(BearingList().apply { bearings.forEach { add(it) } }, arrangement, std) }

    /**
     * Each member becomes its serial without the "S" plus its direction, followed by the status
     * and total, for example "B<,A> OPTIMIZED 0.75". A null combination fails here on !!.
     */
    private fun BearingCombination?.summary() =
        this!!.bearingSet.joinToString(",") { it.setSerialNumberOf() + it.arrangementDirection } + " " + combinationStatus + " " + totalStandout

    private fun com.soltador.skfbearingdatakit.bearing.BearingWithArrangement.setSerialNumberOf() =
        manufacturingDetail.setSerialNumber.removePrefix("S")

    @Test
    fun validateRejectsUnsupportedTypesThenMissingDataThenSetBearings() {
        // Only the exact upper-case "PB" passes; "pb" falls into the catch-all UNSUPPORTED_OTHER,
        // so the type comparison is case-sensitive.
        assertNull(errorOf { bearing("a", type = "PB").validate() })
        assertEquals(ErrorCode.ERROR_BEARING_UNSUPPORTED_BSSB, errorOf { bearing("a", type = "PZ").validate() })
        assertEquals(ErrorCode.ERROR_BEARING_UNSUPPORTED_CRB, errorOf { bearing("a", type = "PG").validate() })
        assertEquals(ErrorCode.ERROR_BEARING_UNSUPPORTED_OTHER, errorOf { bearing("a", type = "pb").validate() })
        // the type is checked first, the measured data before the single-UMB flag
        assertEquals(ErrorCode.ERROR_BEARING_UNSUPPORTED_CRB, errorOf { bearing("a", type = "PH", angle = null).validate() })
        // The bearing has a null value and is also not single-UMB, and the missing data is what
        // gets reported.
        assertEquals(ErrorCode.ERROR_MISSING_DATA, errorOf { bearing("a", or = null, singleUmb = false).validate() })
        assertEquals(ErrorCode.ERROR_NOT_SINGLE_UMB, errorOf { bearing("a", singleUmb = false).validate() })
    }

    @Test
    fun listRejectsAScannedBearingOrOneThatDiffersFromTheFirst() {
        val list = BearingList().apply { add(bearing("a")) }
        // The same uid is rejected as already scanned even though its basic type differs too, so
        // the duplicate check comes before the comparisons and goes by uid, not by data.
        assertEquals(ErrorCode.ERROR_BEARING_ALREADY_SCANNED, errorOf { list.add(bearing("a", ir = -1, basicType = "7012")) })
        // Each of these bearings differs from the first in exactly one property, and each property
        // has its own error code.
        assertEquals(ErrorCode.ERROR_INVALID_BASIC_SIZE, errorOf { list.add(bearing("b", basicType = "7012")) })
        assertEquals(ErrorCode.ERROR_INVALID_PRECISION_CLASS, errorOf { list.add(bearing("b", precision = "P2")) })
        assertEquals(ErrorCode.ERROR_SERIESTYPE_NOT_IDENTICAL, errorOf { list.add(bearing("b", series = BearingArrangement.CE)) })
        assertEquals(ErrorCode.ERROR_PRELOADCLASS_NOT_IDENTICAL, errorOf { list.add(bearing("b", preload = BearingGroup.GB)) })
        // Rejected adds leave the list untouched.
        assertEquals(1, list.size)
        // A different contact angle and inner-ring deviation do not block adding.
        assertNull(errorOf { list.add(bearing("b", angle = 16, ir = -9)) })
        assertEquals(2, list.size)
    }

    @Test
    fun combinationSumsOpposedAndSubtractsTandemStandoutsAgainstTheRecord() {
        // Each pair is a direction and a standout; the bearings get uids x0, x1 and so on in
        // order.
        fun combination(tolerance: Float?, vararg set: Pair<String, Float?>) = BearingCombination(
            set.mapIndexed { i, (dir, s) -> bearing("x$i", standOut = s).withArrangement(dir) }, lookup(tolerance)
        )
        // Opposed directions add up: 0.5 + 0.25 = 0.75, which is within a 0.75 tolerance, so the
        // status is STANDOUT_TOLERATED.
        combination(0.75f, "<" to 0.5f, ">" to 0.25f).let {
            assertEquals(0.75f, it.totalStandout!!, 0f)
            assertEquals(CombinationStatus.STANDOUT_TOLERATED, it.combinationStatus)
        }
        // The same 0.75 total against a 0.5 tolerance, or against no tolerance at all, gives
        // OPTIMIZED instead.
        assertEquals(CombinationStatus.OPTIMIZED, combination(0.5f, "<" to 0.5f, ">" to 0.25f).combinationStatus)
        assertEquals(CombinationStatus.OPTIMIZED, combination(null, "<" to 0.5f, ">" to 0.25f).combinationStatus)
        // Two bearings facing the same way subtract: 0.5 − 0.25 = 0.25.
        assertEquals(0.25f, combination(1f, "<" to 0.5f, "<" to 0.25f).totalStandout!!, 0f)
        // One null standout leaves the total null, and the status stops at ARRANGED.
        combination(1f, "<" to 0.5f, "<" to 0.25f, ">" to null).let {
            assertNull(it.totalStandout)
            assertEquals(CombinationStatus.ARRANGED, it.combinationStatus)
        }
    }

    @Test
    fun getMatchFindsTheBestSetOrNone() {
        val a = bearing("A", ir = -2, or = -3, standOut = 0.5f)
        val b = bearing("B", ir = -1, or = -1, standOut = 0.25f)
        // a tie in total keeps the first permutation, [B, A]
        assertEquals("B<,A> STANDOUT_TOLERATED 0.75", match(1f, "<>", false, a, b).summary())
        // The same pair as above with a 0.5 tolerance gives OPTIMIZED instead of
        // STANDOUT_TOLERATED.
        assertEquals("B<,A> OPTIMIZED 0.75", match(0.5f, "<>", false, a, b).summary())
        // without any total, the last combination wins
        assertEquals("A<,B> ARRANGED null", match(1f, "<>", false, bearing("A", standOut = null), b).summary())
        // contact angles 2° apart, or bore deviations spread beyond the precision class
        assertNull(match(1f, "<>", true, a, bearing("B", angle = 17)))
        // The inner-ring deviations -4 and -1 are 3 apart, more than the 2 that the factory gives
        // P4 inner rings, so no set is returned.
        assertNull(match(1f, "<>", false, bearing("A", ir = -4), bearing("B", ir = -1)))
        // An arrangement of three directions with only two bearings scanned throws instead of
        // returning null.
        assertEquals(ErrorCode.ERROR_NOT_ENOUGH_BEARING_SCANNED, errorOf { match(1f, "<<>", false, a, b) })
    }

    @Test
    fun angleGroupsTakeTheirOwnDirectionUnlessTheSpreadIsStandard() {
        val a = bearing("A", angle = 15, ir = -1, or = -1, standOut = 0.5f)
        val b = bearing("B", angle = 16, ir = -1, or = -1, standOut = 0.25f)
        val c = bearing("C", angle = 16, ir = -1, or = -1, standOut = 0.125f)
        // With angles 15, 16 and 16, B and C share an angle and both take "<" while A takes ">";
        // the total 0.75 equals B's 0.25 plus A's 0.5.
        assertEquals("B<,C<,A> STANDOUT_TOLERATED 0.75", match(1f, "<<>", false, a, b, c).summary())
        // by position, every order is tried and the smallest total wins
        assertEquals("A<,B<,C> STANDOUT_TOLERATED 0.625", match(1f, "<<>", true, a, b, c).summary())
        // of three bearings, the two that form the best "<>" set; a tie keeps the earlier
        assertEquals("C<,B> STANDOUT_TOLERATED 0.375", match(1f, "<>", false, a, b, c).summary())
    }
}
