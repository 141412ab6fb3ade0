package com.sollevel.data.network.dto.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Config service game data
 */
@JsonClass(generateAdapter = true)
data class GameDto(
    @Json(name = "i") val _id: String? = null,                // Game id
    @Json(name = "s") val _style: Int? = null,                // Style
    @Json(name = "n") val _name: String? = null,              // Game name
    @Json(name = "p") val _priority: Int? = 0,                // Game priority
    @Json(name = "iu") val _imageUrl: String? = null,         // Game image url
    @Json(name = "cc") val _countryCode: String? = null,      // Country code
    @Json(name = "r") val _region: String? = null,            // Region
    @Json(name = "gt") val _gameType: Int? = -1,              // Game type
    @Json(name = "mt") val _multiplierType: Int? = -1,        // Multiplier type
    @Json(name = "bt") val _bonusNumbersType: Int? = -1,      // Bonus numbers type
    @Json(name = "gp") val _gameProvider: Int? = -1,          // Game provider
)
