package com.sollevel.data.network.dto.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Config service game data
 */
@JsonClass(generateAdapter = true)
data class GameDto(
    @JvmField
    @Json(name = "i") val _id: String? = null,                // Game id
    @JvmField
    @Json(name = "s") val _style: Int? = null,                // Style
    @JvmField
    @Json(name = "n") val _name: String? = null,              // Game name
    @JvmField
    @Json(name = "p") val _priority: Int? = 0,                // Game priority
    @JvmField
    @Json(name = "iu") val _imageUrl: String? = null,         // Game image url
    @JvmField
    @Json(name = "cc") val _countryCode: String? = null,      // Country code
    @JvmField
    @Json(name = "r") val _region: String? = null,            // Region
    @JvmField
    @Json(name = "gt") val _gameType: Int? = -1,              // Game type
    @JvmField
    @Json(name = "mt") val _multiplierType: Int? = -1,        // Multiplier type
    @JvmField
    @Json(name = "bt") val _bonusNumbersType: Int? = -1,      // Bonus numbers type
    @JvmField
    @Json(name = "gp") val _gameProvider: Int? = -1,          // Game provider
)
