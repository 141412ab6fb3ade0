/*
 * One guide show decoded by Moshi from single-letter keys; a missing title or description becomes
 * an empty string and a missing start or end time becomes 0L.
 */
package com.sollevel.data.network.dto.epg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpgShowDto(
    @JvmField
    @Json(name = "t") val _title: String? = "",
    @JvmField
    @Json(name = "d") val _description: String? = "",
    @JvmField
    @Json(name = "s") val _startTime: Long? = 0L,
    @JvmField
    @Json(name = "e") val _endTime: Long? = 0L,
)
