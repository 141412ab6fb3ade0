/*
 * Carries a minimum required version, three latest-version integers and an APK URL, which Moshi
 * parses from short keys.
 */
package com.sollevel.data.network.dto.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each version is a nullable Int that defaults to 0 when its key is absent, and cu defaults to an
 * empty string.
 */
@JsonClass(generateAdapter = true)
data class AppUpdateConfigDto(
    @JvmField
    @Json(name = "mrv") val _minimumRequiredVersion: Int? = 0,
    @JvmField
    @Json(name = "lvg") val _latestVersionGoogle: Int? = 0,
    @JvmField
    @Json(name = "lvh") val _latestVersionHuawei: Int? = 0,
    @JvmField
    @Json(name = "lvc") val _latestVersionCDN: Int? = 0,
    @JvmField
    @Json(name = "cu") val _cdnApkUrl: String? = "",
)
