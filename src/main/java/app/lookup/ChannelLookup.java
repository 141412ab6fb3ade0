package app.lookup;

public final class ChannelLookup {
    public static ChannelLookupHelper getDefaultChannel() {
        ChannelLookupHelper channel = (ChannelLookupHelper) ChannelLookupHelper.map.get("greekTv");
        // Returns GREEK_TV when "greekTv" is missing or mapped to null.
        return channel == null ? ChannelLookupHelper.GREEK_TV : channel;
    }
}
