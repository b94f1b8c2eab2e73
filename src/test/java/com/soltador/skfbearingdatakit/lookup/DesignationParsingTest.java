/*
 * Checks the parsers that split a bearing designation into its parts: the series letters and
 * preload class that follow the size digits, and the precision class and tolerance bands taken
 * from the suffix. Each test calls a parser or factory directly on a literal designation, with no
 * lookup involved.
 */
package com.soltador.skfbearingdatakit.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.soltador.skfbearingdatakit.bearing.BasicSize;
import com.soltador.skfbearingdatakit.bearing.BearingArrangement;
import com.soltador.skfbearingdatakit.bearing.BearingException;
import com.soltador.skfbearingdatakit.bearing.BearingGroup;
import com.soltador.skfbearingdatakit.bearing.ErrorCode;
import com.soltador.skfbearingdatakit.bearing.PrecisionClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The designation rules that a scanned bearing's lookup rests on. */
@RunWith(RobolectricTestRunner.class)
public class DesignationParsingTest {

    @Test
    public void seriesAndPreloadFollowTheSizeDigits() {
        // The series is read from the letters after the space: "CD" in "7014 CDGA/P4A" and "ACE"
        // in "71914 ACEGB/HCP4A".
        assertEquals(BearingArrangement.CD, new SeriesTypeParserImpl().parse("7014 CDGA/P4A"));
        assertEquals(BearingGroup.GA, new PreloadClassParserImpl().parse("7014 CDGA/P4A"));
        assertEquals(BearingArrangement.ACE, new SeriesTypeParserImpl().parse("71914 ACEGB/HCP4A"));
    }

    @Test
    public void aMissingPreloadClassIsReported() {
        try {
            // fail() throws an AssertionError, which is not an Exception, so the catch below
            // cannot swallow it. A thrown exception other than BearingException makes the cast
            // fail.
            new PreloadClassParserImpl().parse("7014 CD/P4A");
            fail("no preload class in the designation");
        } catch (Exception e) {
            assertEquals(ErrorCode.ERROR_INVALID_PRELOADCLASS, ((BearingException) e).getErrorCode());
        }
    }

    @Test
    public void precisionClassAndToleranceBandsComeFromTheSuffixAndSize() {
        BasicSize size = new BasicSize("70", "7014", "70", "110");
        // The suffix "P4A" gives P4 with ring tolerances 2 and 3, and "PA9A" gives P2 with 1 and
        // 2, for the same size.
        PrecisionClass p4 = new BearingDimensionFactory().create("7014 CDGA/P4A", size);
        assertEquals("P4", p4.getPrecisionClassKey());
        assertEquals(2, p4.getAbsoluteToleranceForInnerRing());
        assertEquals(3, p4.getAbsoluteToleranceForOuterRing());
        PrecisionClass p2 = new BearingDimensionFactory().create("7014 CDGA/PA9A", size);
        assertEquals("P2", p2.getPrecisionClassKey());
        assertEquals(1, p2.getAbsoluteToleranceForInnerRing());
        assertEquals(2, p2.getAbsoluteToleranceForOuterRing());
    }
}
