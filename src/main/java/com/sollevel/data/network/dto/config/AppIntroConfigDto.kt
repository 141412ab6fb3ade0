/*
 * Holds an enabled flag and two terms texts, keyed tgr and ten, which Moshi parses from JSON.
 */
package com.sollevel.data.network.dto.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each field falls back to false or an empty string when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class AppIntroConfigDto(
    @JvmField
    @Json(name = "e") val _enabled: Boolean? = false,
    @JvmField
    @Json(name = "tgr") val _termsTextGr: String? = "",
    @JvmField
    @Json(name = "ten") val _termsTextEn: String? = "",
)
