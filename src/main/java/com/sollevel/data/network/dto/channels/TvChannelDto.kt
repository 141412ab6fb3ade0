/*
 * Holds one TV channel as read from JSON by a Moshi-generated adapter, which maps the one- and
 * two-letter keys onto named, nullable properties and uses each default for an absent key.
 */
package com.sollevel.data.network.dto.channels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TvChannelDto(
    @JvmField
    @Json(name = "i") val _id: Int? = 0,
    @JvmField
    @Json(name = "ei") val _epgId: Int? = 0,
    @JvmField
    @Json(name = "c") val _categoryId: Int? = 0,
    @JvmField
    @Json(name = "n") val _name: String? = "",
    @JvmField
    @Json(name = "s") val _streamUrls: List<String>? = emptyList(),
    @JvmField
    @Json(name = "l") val _image: String? = "",
    @JvmField
    @Json(name = "w") val _websiteUrl: String? = "",
    @JvmField
    @Json(name = "y") val _youtubeChannelUrl: String? = "",
    @JvmField
    @Json(name = "p") val _priority: Int? = 0,
    @JvmField
    @Json(name = "f") val _featured: Boolean? = false,
    @JvmField
    @Json(name = "e") val _enabled: Boolean? = false,
)
