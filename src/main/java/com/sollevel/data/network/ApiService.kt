/*
 * Declares the Retrofit interface for two GET endpoints, resolved against the base URL; each
 * suspend call returns the decoded envelope or throws on failure.
 */
package com.sollevel.data.network

import com.sollevel.data.network.dto.base.BaseResponse
import com.sollevel.data.network.dto.channels.TvChannelDto
import com.sollevel.data.network.dto.config.ConfigurationDto
import retrofit2.http.GET

/**
 * The configuration and channels service; both answer {"data": ...}.
 */
interface ApiService {

    @GET("configuration")
    suspend fun configuration(): BaseResponse<ConfigurationDto>

    @GET("channels")
    suspend fun channels(): BaseResponse<List<TvChannelDto>>
}
