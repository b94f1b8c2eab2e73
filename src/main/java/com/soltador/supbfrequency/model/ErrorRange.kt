/*
 * Holds a unit_type label with Int min and max bounds, compared by value.
 */
package com.soltador.supbfrequency.model

data class ErrorRange (
    val unit_type: String,
    val min: Int,
    val max: Int
        )
