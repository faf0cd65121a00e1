/*
 * User part of the profile: first_name and last_name may be null, while a null email makes the
 * Kotlin constructor throw.
 */
package com.garlefen.garlefen.data.network.dto

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class User @JsonCreator constructor(
    @JsonProperty("first_name")
    val firstName: String?,
    @JsonProperty("last_name")
    val lastName: String?,
    @JsonProperty("email")
    val email: String
)
