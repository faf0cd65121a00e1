package com.garlefen.garlefen.data.network.dto

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The API token from the sign-in exchange; stored locally and sent with every call as
 * "Token <token>".
 */
class TokenInfo @JsonCreator constructor(
    @JsonProperty("token")
    val token: String
)
