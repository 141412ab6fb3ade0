/*
 * Checks that the configured default and the lookup's default resolve to the same channel
 * constant.
 */
package app

import app.config.ChannelConfig
import app.config.TvChannel
import app.lookup.ChannelLookup
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultChannelTest {

    @Test
    fun defaultChannelIsGreekTv() {
        assertEquals(TvChannel.GREEK_TV, ChannelConfig.defaultChannel)
        assertEquals(TvChannel.GREEK_TV, ChannelLookup.getDefaultChannel())
    }
}
