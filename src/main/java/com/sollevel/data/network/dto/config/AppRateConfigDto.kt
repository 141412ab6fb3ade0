/*
 * Wraps a single enabled flag under key e, which Moshi parses from JSON.
 */
package com.sollevel.data.network.dto.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppRateConfigDto(
    @JvmField
    @Json(name = "e") val _enabled: Boolean? = false,
)
