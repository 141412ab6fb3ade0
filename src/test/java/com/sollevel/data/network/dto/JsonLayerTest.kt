/*
 * Exercises the DTOs' Moshi adapters through a plain Moshi instance, mostly wrapped in
 * BaseResponse. The cases cover the short JSON keys, constructor defaults for absent keys,
 * explicit nulls, skipped unknown keys, a required data field, and encode-decode round trips.
 */
package com.sollevel.data.network.dto

import com.sollevel.data.network.dto.base.BaseResponse
import com.sollevel.data.network.dto.channels.TvChannelDto
import com.sollevel.data.network.dto.config.AppIntroConfigDto
import com.sollevel.data.network.dto.config.ConfigurationDto
import com.sollevel.data.network.dto.config.GameDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class JsonLayerTest {

    /**
     * No adapter factories are added, so each DTO is read through its own adapter.
     */
    private val moshi = Moshi.Builder().build()

    /**
     * Building the parameterized BaseResponse type lets Moshi pick an adapter for the inner type;
     * T only types the result.
     */
    private fun <T> responseAdapter(dataType: java.lang.reflect.Type): JsonAdapter<BaseResponse<T>> =
        moshi.adapter(Types.newParameterizedType(BaseResponse::class.java, dataType))

    private val channelsAdapter = responseAdapter<List<TvChannelDto>>(
        Types.newParameterizedType(List::class.java, TvChannelDto::class.java))

    @Test
    fun decodesChannelsAnswer() {
        // The first channel omits the keys ei, c, l, w, y and f. The second sets them all, with f
        // true and e false.
        val json = """{"data":[{"i":1,"n":"ERT","s":["http://a/1.m3u8","http://a/2.m3u8"],"p":2,"e":true},
            {"i":2,"ei":7,"c":3,"n":"Star","s":[],"l":"logo","w":"web","y":"yt","p":1,"f":true,"e":false}]}"""
        // data comes back through an erased type parameter, so it is cast to the list type.
        @Suppress("UNCHECKED_CAST")
        val channels = channelsAdapter.fromJson(json)!!.data as List<TvChannelDto>
        // The omitted keys arrive as 0, 0, three empty strings and false, the constructor
        // defaults.
        assertEquals(TvChannelDto(1, 0, 0, "ERT", listOf("http://a/1.m3u8", "http://a/2.m3u8"), "", "", "", 2, false, true), channels[0])
        assertEquals(TvChannelDto(2, 7, 3, "Star", emptyList(), "logo", "web", "yt", 1, true, false), channels[1])
    }

    @Test
    fun decodesConfigurationWithNestedObjects() {
        val json = """{"data":{"utd":true,"u":{"mrv":3,"cu":"apk"},"r":{"e":true},"a":[{"i":"top","e":true,"d":5}],
            "ala":{"m":"hi","a":{"t":"Go","u":"http://x"}},"i":{"e":true,"tgr":"Όροι","ten":"Terms"}}}"""
        val config = responseAdapter<ConfigurationDto>(ConfigurationDto::class.java).fromJson(json)!!.data as ConfigurationDto
        assertEquals(true, config._upToDate)
        assertEquals(3, config._appUpdateConfig!!._minimumRequiredVersion)
        assertEquals("apk", config._appUpdateConfig!!._cdnApkUrl)
        // The u object has no key for this value, so it keeps its default of 0.
        assertEquals(0, config._appUpdateConfig!!._latestVersionGoogle)
        assertEquals(true, config._appRateConfig!!._enabled)
        assertEquals("top", config._adPlacements!![0]._id)
        assertEquals(5, config._adPlacements!![0]._debounce)
        assertEquals("Go", config._appLaunchAnnouncement!!._action!!._text)
        // Data-class equality compares all three fields, including the decoded Greek text.
        assertEquals(AppIntroConfigDto(true, "Όροι", "Terms"), config._appIntroConfig)
    }

    @Test
    fun absentKeyTakesDefaultButExplicitNullStaysNull() {
        // An explicit null overrides a default instead of falling back to it, so these properties
        // must be nullable.
        val config = moshi.adapter(ConfigurationDto::class.java).fromJson("""{"i":null,"r":{"e":null}}""")!!
        assertNull(config._appIntroConfig)
        assertNull(config._appRateConfig!!._enabled)
        // Restoring just those two values gives the all-defaults object. So the default intro
        // config is AppIntroConfigDto(), the default rate config's enabled value is false, and
        // every absent key took its default.
        assertEquals(ConfigurationDto(), config.copy(_appIntroConfig = AppIntroConfigDto(), _appRateConfig = config._appRateConfig?.copy(_enabled = false)))
        val game = moshi.adapter(GameDto::class.java).fromJson("""{"n":"Lotto","p":null}""")!!
        assertEquals(GameDto(_name = "Lotto", _priority = null), game)
        // An empty object decodes to the all-defaults channel.
        assertEquals(TvChannelDto(), moshi.adapter(TvChannelDto::class.java).fromJson("{}"))
    }

    @Test
    fun unknownKeysAreSkipped() {
        // An unknown key is skipped together with its whole nested value, and an unknown key
        // holding null is skipped too.
        val channel = moshi.adapter(TvChannelDto::class.java).fromJson("""{"zz":{"deep":[1,2]},"n":"ERT","q":null}""")
        assertEquals(TvChannelDto(_name = "ERT"), channel)
        // Unknown keys are skipped both at the top level and inside nested objects.
        val config = moshi.adapter(ConfigurationDto::class.java).fromJson("""{"extra":1,"utd":true,"i":{"x":"y","e":true}}""")!!
        assertEquals(true, config._appIntroConfig!!._enabled)
    }

    @Test
    fun missingOrNullDataIsRejected() {
        val missing = assertThrows(JsonDataException::class.java) { channelsAdapter.fromJson("""{"other":1}""") }
        // The message names the Kotlin property data_ and its JSON name; $ is the path of the
        // root.
        assertEquals("Required value 'data_' (JSON name 'data') missing at $", missing.message)
        val nullData = assertThrows(JsonDataException::class.java) { channelsAdapter.fromJson("""{"data":null}""") }
        // An explicit null is rejected as well, and the path points at $.data.
        assertEquals("Non-null value 'data_' (JSON name 'data') was null at $.data", nullData.message)
    }

    @Test
    fun encodingThenDecodingGivesAnEqualObject() {
        // An empty list survives encoding as an empty array rather than collapsing to a default.
        val config = ConfigurationDto(_adPlacements = listOf(), _appIntroConfig = AppIntroConfigDto(true, "gr", "en"))
        val configAdapter = moshi.adapter(ConfigurationDto::class.java)
        assertEquals(config, configAdapter.fromJson(configAdapter.toJson(config)))
        val response = BaseResponse<List<TvChannelDto>>(listOf(TvChannelDto(_id = 4, _streamUrls = listOf("u"), _featured = true)))
        assertEquals(response, channelsAdapter.fromJson(channelsAdapter.toJson(response)))
        // All eleven fields are set positionally to non-default values, so every key is written
        // and read back.
        val game = GameDto("g1", 2, "Joker", 1, "img", "GR", "EU", 3, 4, 5, 6)
        val gameAdapter = moshi.adapter(GameDto::class.java)
        assertEquals(game, gameAdapter.fromJson(gameAdapter.toJson(game)))
    }
}
