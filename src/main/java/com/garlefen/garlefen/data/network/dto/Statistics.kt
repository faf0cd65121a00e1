/*
 * Statistics part of the profile, holding per-day records in the order received.
 */
package com.garlefen.garlefen.data.network.dto

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class Statistics @JsonCreator constructor(
    @JsonProperty("daily")
    val daily: List<DayRecord>
)
