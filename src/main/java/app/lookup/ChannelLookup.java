/*
 * Looks up the "greekTv" channel on each call, falling back to GREEK_TV.
 */
package app.lookup;

import app.config.TvChannel;

public final class ChannelLookup {
    public static TvChannel getDefaultChannel() {
        TvChannel channel = TvChannel.map.get("greekTv");
        return channel == null ? TvChannel.GREEK_TV : channel;
    }
}
