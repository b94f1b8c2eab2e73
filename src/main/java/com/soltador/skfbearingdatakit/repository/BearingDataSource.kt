/*
 * Abstracts where Bearing records come from; callers suspend until the record for one code is
 * returned.
 */
package com.soltador.skfbearingdatakit.repository

import com.soltador.skfbearingdatakit.bearing.Bearing

interface BearingDataSource {
    /**
     * Looks up a bearing by its code.
     */
    suspend fun findBearingData(bearingCode: String): Bearing
}
