/*
 * Finds a StandoutTolerance by joining the size's basic type and the arrangement's key into one
 * text key, which is then looked up in the ToleranceDataSource.
 */
package com.soltador.skfbearingdatakit.lookup;

import com.soltador.skfbearingdatakit.bearing.BasicSize;
import com.soltador.skfbearingdatakit.bearing.BearingArrangement;
import com.soltador.skfbearingdatakit.bearing.StandoutTolerance;
import com.soltador.skfbearingdatakit.repository.ToleranceDataSource;

public  final class BearingRecordLookupImpl implements BearingRecordLookup {

    private final ToleranceDataSource jsonRepository;
    /**
     * A single space separates the parts, so basic type 7014 with key ACE gives "7014 ACE"; null
     * comes back when either input is null.
     */
    private final String buildKey(BasicSize basicSize, BearingArrangement seriesType) {
        return basicSize != null && seriesType != null ? basicSize.getBasicType()  + " " + seriesType.getKey(): null;
    }

    @Override
    public  StandoutTolerance find(BasicSize size, BearingArrangement arrangement) {

        String key = this.buildKey(size, arrangement);
        // A null key returns null at once, so the data source is only queried when both inputs
        // were present.
        return key != null ? this.jsonRepository.findStandoutTolerance(key) : null;
    }

    public BearingRecordLookupImpl(ToleranceDataSource jsonRepository) {
        this.jsonRepository = jsonRepository;
    }
}
