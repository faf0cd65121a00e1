/*
 * One entry of the daily statistics: the date as the raw JSON string and that day's total.
 */
package com.garlefen.garlefen.data.network.dto

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class DayRecord @JsonCreator constructor(
    @JsonProperty("date")
    val date: String,
    @JsonProperty("total")
    val total: Int
)
