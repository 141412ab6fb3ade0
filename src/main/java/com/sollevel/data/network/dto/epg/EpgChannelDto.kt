/*
 * Moshi-parsed guide channel holding its nested EpgShowDto list; fields missing from the JSON
 * default to zero, an empty name or no shows.
 */
package com.sollevel.data.network.dto.epg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpgChannelDto(
    @JvmField
    @Json(name = "i") val _id: Int? = 0,
    @JvmField
    @Json(name = "c") val _category: Int? = 0,
    @JvmField
    @Json(name = "n") val _name: String? = "",
    @JvmField
    @Json(name = "s") val _shows: List<EpgShowDto>? = emptyList()
)
