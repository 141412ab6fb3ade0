package com.sollevel.data.network.dto.epg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent fields take these defaults; an explicit JSON null still decodes as null.
 */
@JsonClass(generateAdapter = true)
data class EpgChannelDto(
    @Json(name = "i") val _id: Int? = 0,
    @Json(name = "c") val _category: Int? = 0,
    @Json(name = "n") val _name: String? = "",
    @Json(name = "s") val _shows: List<EpgShowDto>? = emptyList()
)
