/*
 * Groups an optional bearing with its serial, package data-matrix text and ring position.
 */
package com.soltador.supbfrequency.model

data class BearingDetailViewModel(
    var serial: String?,
    val bearing: BearingCalcModel?,
    var packageDataMatrix: String? = "",
    var ringPosition: String? = "innerRing"
)
