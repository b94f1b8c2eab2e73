/*
 * Takes a designation, reads the middle suffix captured by the same pattern the preload parser
 * uses, and maps it to a BearingArrangement constant. No match, or an absent suffix, gives a
 * Warning-severity BearingException. Text naming no constant gives a plain Exception; both escape
 * unchecked through sneakyThrow.
 */
package com.soltador.skfbearingdatakit.lookup;

import com.soltador.skfbearingdatakit.bearing.BearingArrangement;
import com.soltador.skfbearingdatakit.bearing.BearingException;
import com.soltador.skfbearingdatakit.bearing.ErrorCode;
import com.soltador.skfbearingdatakit.bearing.Severity;

public  final class SeriesTypeParserImpl implements SeriesTypeParser {
    private final String extractSeriesType(String designation) throws BearingException{
        // The code must follow the whitespace directly. So "7014 ACEGA" and "7014 CD" yield ACE
        // and CD, while text before the code leaves group 2 empty.
        kotlin.text.MatchResult match = new kotlin.text.Regex("^.*?([0-9]+\\/?[0-9]+)\\s.*?(ACE|ACB|ACD|CE|CB|CD|FE|FB|FD)?(GA|GB|GC|GD)?.*?").find(designation, 0);
        if (match != null) {
            kotlin.text.MatchGroupCollection groups = match.getGroups();
            if (groups != null) {
                // Index 2 is the ACE to FD group, because index 0 holds the whole match.
                kotlin.text.MatchGroup group = kotlin.collections.CollectionsKt.elementAtOrNull(groups, 2);
                if (group != null) {
                    String value = group.getValue();
                    if (value != null) {
                        return value;
                    }
                }
            }
        }
        throw new BearingException(ErrorCode.ERROR_INVALID_SERIESTYPE, Severity.Warning);
    }
    @Override
    public  BearingArrangement parse(String designation) {
        try {
            String seriesType = this.extractSeriesType(designation);
            try {
                return BearingArrangement.valueOf(seriesType);
            } catch (IllegalArgumentException e) {
                // This exception is caught by the outer handler and rethrown without being
                // declared.
                throw new Exception("Internal error, SeriesType enum doesn't match regexstring.");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is rethrown unchanged. This
        // method never returns.
        throw (T) thrown;
    }
}
