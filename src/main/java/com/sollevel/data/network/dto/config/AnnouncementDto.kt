/*
 * Pairs an announcement message with a call-to-action, which Moshi parses from keys m and a.
 */
package com.sollevel.data.network.dto.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing a key gives a CtaActionDto that holds its own empty defaults, not null.
 */
@JsonClass(generateAdapter = true)
data class AnnouncementDto(
    @JvmField
    @Json(name = "m") val _message: String? = "",
    @JvmField
    @Json(name = "a") val _action: CtaActionDto? = CtaActionDto(),
)
