package com.sollevel.data.network.dto.channels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys are short wire names. A missing key takes the default, but an explicit JSON null still
 * yields null.
 */
@JsonClass(generateAdapter = true)
data class TvChannelDto(
    @Json(name = "i") val _id: Int? = 0,
    @Json(name = "ei") val _epgId: Int? = 0,
    @Json(name = "c") val _categoryId: Int? = 0,
    @Json(name = "n") val _name: String? = "",
    @Json(name = "s") val _streamUrls: List<String>? = emptyList(),
    @Json(name = "l") val _image: String? = "",
    @Json(name = "w") val _websiteUrl: String? = "",
    @Json(name = "y") val _youtubeChannelUrl: String? = "",
    @Json(name = "p") val _priority: Int? = 0,
    @Json(name = "f") val _featured: Boolean? = false,
    @Json(name = "e") val _enabled: Boolean? = false,
)
