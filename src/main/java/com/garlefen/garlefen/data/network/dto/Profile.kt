/*
 * Reply of getProfile, built by Jackson through the annotated constructor from the user and
 * statistics objects.
 */
package com.garlefen.garlefen.data.network.dto

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class Profile @JsonCreator constructor(
    @JsonProperty("user")
    val user: User,
    @JsonProperty("statistics")
    val statistics: Statistics
)
