/*
 * Caches the service's configuration and channel list in memory for the repository's lifetime. It
 * is a Koin single, so all screens share one copy and one network load.
 */
package com.sollevel.data.repository

import com.sollevel.data.network.ApiService
import com.sollevel.data.network.dto.channels.TvChannelDto
import com.sollevel.data.network.dto.config.ConfigurationDto
import timber.log.Timber

/**
 * Loads the configuration and the channels once and keeps them. A configuration that cannot be loaded counts
 * as the defaults; channels that cannot be loaded as none. Neither failure is kept, so the next call tries again.
 */
class ChannelRepository(private val service: ApiService) {

    private var configuration: ConfigurationDto? = null

    private var channels: List<TvChannelDto>? = null

    /**
     * Returns the cached value when it is set, else fetches it; any exception, including a failed
     * cast of data, yields ConfigurationDto() and leaves the cache empty.
     */
    suspend fun configuration(): ConfigurationDto = configuration ?: try {
        (service.configuration().data as ConfigurationDto).also { configuration = it }
    } catch (e: Exception) {
        Timber.w(e, "configuration not loaded")
        ConfigurationDto()
    }

    /**
     * The enabled channels, lower priority first.
     */
    suspend fun channels(): List<TvChannelDto> = channels ?: try {
        // Filtering and sorting happen before caching, so the cache holds only enabled channels. A
        // null priority sorts as 0, and sortedBy keeps equal priorities in service order:
        // priorities 3, null and 1 come out as null, 1, 3.
        @Suppress("UNCHECKED_CAST")
        (service.channels().data as List<TvChannelDto>).filter { it._enabled == true }
            .sortedBy { it._priority ?: 0 }.also { channels = it }
    } catch (e: Exception) {
        Timber.w(e, "channels not loaded")
        emptyList()
    }
}
