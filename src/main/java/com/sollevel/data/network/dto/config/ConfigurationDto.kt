/*
 * Top-level configuration that Moshi parses into nested update, rate, ad placement, announcement
 * and intro settings, plus an up-to-date flag.
 */
package com.sollevel.data.network.dto.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When u, r, ala or i is absent, the property holds a new nested DTO with that class's defaults,
 * so it is not null. The a list is the exception and stays null when absent. An explicit JSON null
 * makes any of them null.
 */
@JsonClass(generateAdapter = true)
data class ConfigurationDto(
    @JvmField
    @Json(name = "utd") val _upToDate: Boolean? = false,
    @JvmField
    @Json(name = "u") val _appUpdateConfig: AppUpdateConfigDto? = AppUpdateConfigDto(),
    @JvmField
    @Json(name = "r") val _appRateConfig: AppRateConfigDto? = AppRateConfigDto(),
    @JvmField
    @Json(name = "a") val _adPlacements: List<AdPlacementConfigDto>? = null,
    @JvmField
    @Json(name = "ala") val _appLaunchAnnouncement: AnnouncementDto? = AnnouncementDto(),
    @JvmField
    @Json(name = "i") val _appIntroConfig: AppIntroConfigDto? = AppIntroConfigDto(),
)
