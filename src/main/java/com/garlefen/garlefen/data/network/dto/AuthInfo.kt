/*
 * Holds grant, client and code fields for JSON; annotations map the first three to snake_case
 * keys, while backend and code keep their names.
 */
package com.garlefen.garlefen.data.network.dto

import com.fasterxml.jackson.annotation.JsonProperty

class AuthInfo (
    @field:JsonProperty("grant_type")
    val grantType: String,
    @field:JsonProperty("client_id")
    val clientId: String,
    @field:JsonProperty("client_secret")
    val clientSecret: String,
    val backend: String,
    val code: String
)
