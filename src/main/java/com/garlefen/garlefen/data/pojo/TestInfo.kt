/*
 * Holds one topic's test tallies as a Parcelable, so it can be passed in a Bundle, and derives a
 * score percentage.
 */
package com.garlefen.garlefen.data.pojo

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class TestInfo(
        val topicTitle: String,
        var totalCount: Int = 0,
        var correctCount: Int = 0,
        var incorrectCount: Int = 0,
        var skippedCount: Int = 0
) : Parcelable {

    /**
     * Computed on each read: 3 correct of 4 gives 75.0, while a totalCount of 0 gives NaN or
     * Infinity.
     */
    val percentage: Double
        get() = 100 * (correctCount.toDouble() / totalCount.toDouble())
}
