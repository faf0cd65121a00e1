/*
 * Reply of getVersionInfo, holding the current version as an integer from the version key.
 */
package com.garlefen.garlefen.data.network.dto

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class VersionInfo @JsonCreator constructor(
    @JsonProperty("version")
    val version: Int
)
