/*
 * Keeps the inputs and results of one frequency calculation in a single object for the whole
 * process, as pairs of setters and getters. No method here resets the fields, so each value stays
 * until a setter replaces it.
 */
package com.soltador.supbfrequency.utils

import com.soltador.supbfrequency.model.BearingDetailViewModel
import com.soltador.supbfrequency.model.FrequenciesModel
import com.soltador.supbfrequency.model.LoadCaseViewModel

/**
 * Process-wide state of one frequency calculation: the frequency screen writes it, the results
 * screen reads it. The load case list is kept as the same object it is given.
 */
object CalculationSession {
    private var bearingTypeName: String? = null
    /**
     * Starts empty rather than null, so getRingSelection never returns null.
     */
    private var ringSelection: String = ""
    /**
     * setLoadCases replaces this reference. Callers that change the list from getLoadCases change
     * the session's own list.
     */
    private var loadCases: MutableList<LoadCaseViewModel> = ArrayList()
    /**
     * There is no setter, so results are added to and cleared from the list that
     * getCalculationResults returns.
     */
    private val calculationResults: MutableList<FrequenciesModel> = ArrayList()
    /**
     * Starts as a detail with both values null, so getBearingDetail never returns null.
     */
    private var bearingDetail = BearingDetailViewModel(null, null)
    private var productDesignation: String? = null

    fun setBearingTypeName(name: String) {
        bearingTypeName = name
    }

    fun getBearingTypeName(): String? = bearingTypeName

    fun setRingSelection(text: String) {
        ringSelection = text
    }

    /** The ring text every result row shows. */
    fun getRingSelection(): String = ringSelection

    fun getLoadCases(): MutableList<LoadCaseViewModel> = loadCases

    fun setLoadCases(cases: ArrayList<LoadCaseViewModel>) {
        loadCases = cases
    }

    fun getCalculationResults(): MutableList<FrequenciesModel> = calculationResults

    fun setBearingDetail(detail: BearingDetailViewModel) {
        bearingDetail = detail
    }

    fun getBearingDetail(): BearingDetailViewModel = bearingDetail

    fun setProductDesignation(designation: String) {
        productDesignation = designation
    }

    fun getProductDesignation(): String? = productDesignation
}
