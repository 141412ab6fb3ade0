/*
 * Fixes defaultChannel once, when the class initializes, from the "greekTv" map entry.
 */
package app.config;

import app.lookup.ChannelLookup;

public abstract class ChannelConfig {
    public static final TvChannel defaultChannel;

    static {
        TvChannel.Companion.getClass();
        TvChannel channel = TvChannel.map.get("greekTv");
        // A missing key falls back to GREEK_TV.
        defaultChannel = channel == null ? TvChannel.GREEK_TV : channel;

        ChannelLookup.getDefaultChannel();
    }
}
