/*
 * Pairs a text with a URL for a call-to-action, which Moshi parses from keys t and u.
 */
package com.sollevel.data.network.dto.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to empty strings when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class CtaActionDto(
    @JvmField
    @Json(name = "t") val _text: String? = "",
    @JvmField
    @Json(name = "u") val _url: String? = "",
)
