/*
 * Describes one ad placement parsed by Moshi: an id, an enabled flag and a debounce number.
 */
package com.sollevel.data.network.dto.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike its sibling DTOs, this leaves the id null when the i key is missing, and a missing d key
 * gives -1.
 */
@JsonClass(generateAdapter = true)
data class AdPlacementConfigDto(
    @JvmField
    @Json(name = "i") val _id: String? = null,
    @JvmField
    @Json(name = "e") val _enabled: Boolean? = false,
    @JvmField
    @Json(name = "d") val _debounce: Int? = -1,
)
