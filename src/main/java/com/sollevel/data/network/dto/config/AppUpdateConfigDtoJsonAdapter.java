/*
 * Converts AppUpdateConfigDto to and from a five-key JSON object ("mrv", "lvg", "lvh", "lvc",
 * "cu") that holds four integers and one string. One shared Integer adapter and one String
 * adapter, both obtained from Moshi in the constructor, do all the reading and writing. fromJson
 * walks the object once, stores each recognised value and clears that key's bit in an int mask.
 * After endObject it chooses a constructor from the mask, and it looks up the reflective
 * default-argument constructor only when first needed, then caches it in cachedConstructor. toJson
 * always writes all five keys in a fixed order.
 */
package com.sollevel.data.network.dto.config;

import kotlin.collections.EmptySet;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class AppUpdateConfigDtoJsonAdapter extends JsonAdapter {
    /**
     * selectName returns the index of a name in this table, and that index is the case number in
     * fromJson, so reordering or inserting names here shifts every case.
     */
    public final JsonReader.Options options;

    /**
     * This one adapter serves all four integer properties; the property name passed when
     * requesting it is only the first of them.
     */
    public final JsonAdapter intAdapter;

    public final JsonAdapter stringAdapter;

    /**
     * Filled on the first read that misses a key. Threads that race here both look up the same
     * constructor, so either write is fine, and volatile makes the stored reference visible to
     * other threads.
     */
    public volatile Constructor cachedConstructor;

    public AppUpdateConfigDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("mrv", "lvg", "lvh", "lvc", "cu");
        EmptySet annotations = EmptySet.INSTANCE;
        this.intAdapter = moshi.adapter(Integer.class, annotations, "_minimumRequiredVersion");
        this.stringAdapter = moshi.adapter(String.class, annotations, "_cdnApkUrl");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // -1 has all 32 bits set. Bits 0 to 4 stand for mrv, lvg, lvh, lvc and cu, and each is
            // cleared once its key is seen.
            int mask = -1;
            reader.beginObject();
            Integer minimumRequiredVersion = null;
            Integer latestVersionGoogle = null;
            Integer latestVersionHuawei = null;
            Integer latestVersionCDN = null;
            String cdnApkUrl = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // Both the name and the value of an unknown key are consumed so the reader
                        // stays aligned, and the mask is left as it was.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        minimumRequiredVersion = (Integer)this.intAdapter.fromJson(reader);
                        // A key sent with an explicit null still clears its bit, so the property
                        // gets null rather than its default. A repeated key overwrites the earlier
                        // value.
                        mask &= 0xFFFFFFFE;
                        break;
                    case 1:
                        latestVersionGoogle = (Integer)this.intAdapter.fromJson(reader);
                        mask &= 0xFFFFFFFD;
                        break;
                    case 2:
                        latestVersionHuawei = (Integer)this.intAdapter.fromJson(reader);
                        mask &= 0xFFFFFFFB;
                        break;
                    case 3:
                        latestVersionCDN = (Integer)this.intAdapter.fromJson(reader);
                        mask &= 0xFFFFFFF7;
                        break;
                    case 4:
                        cdnApkUrl = (String)this.stringAdapter.fromJson(reader);
                        mask &= 0xFFFFFFEF;
                        break;
                }
            }
            reader.endObject();
            // Every property was read: use the primary constructor; otherwise the synthetic one applies defaults for the bits still set.
            if (mask == -32) {
                AppUpdateConfigDto appUpdateConfigDto = new AppUpdateConfigDto(minimumRequiredVersion, latestVersionGoogle, latestVersionHuawei, latestVersionCDN, cdnApkUrl);
                return appUpdateConfigDto;
            }
            Constructor<AppUpdateConfigDto> constructor = this.cachedConstructor;
            if (constructor == null) {
                // There are seven slots: the five property types in constructor order, the int
                // mask, and the marker type that Kotlin's default-argument constructor takes last.
                Class[] parameterTypes = new Class[7];
                parameterTypes[0] = Integer.class;
                parameterTypes[1] = Integer.class;
                parameterTypes[2] = Integer.class;
                parameterTypes[3] = Integer.class;
                parameterTypes[4] = String.class;
                parameterTypes[5] = int.class;
                parameterTypes[6] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                constructor = AppUpdateConfigDto.class.getDeclaredConstructor((Class[])parameterTypes);
                this.cachedConstructor = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            } 
            // Example: JSON lacking only "cu" leaves bit 4 set, so mask = -32 | 16 = -16. The
            // constructor then defaults cdnApkUrl and keeps the four integers read. The trailing
            // null fills the marker slot.
            AppUpdateConfigDto appUpdateConfigDto = constructor.newInstance(new Object[] { minimumRequiredVersion, latestVersionGoogle, latestVersionHuawei, latestVersionCDN, cdnApkUrl, Integer.valueOf(mask), null });
            Intrinsics.checkNotNullExpressionValue(appUpdateConfigDto, "newInstance(...)");
            return appUpdateConfigDto;
        } catch (Throwable throwable) {
            // This catches reader IOExceptions and reflection failures alike and rethrows the same
            // object. A constructor failure therefore surfaces still wrapped in
            // InvocationTargetException.
            throw rethrow(throwable);
        } 
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected here rather than written as JSON null.
        if (value != null) {
            writer.beginObject();
            // Keys are written in the same order as options, one per property, whatever their
            // values.
            writer.name("mrv");
            Integer minimumRequiredVersion = ((AppUpdateConfigDto)value)._minimumRequiredVersion;
            this.intAdapter.toJson(writer, minimumRequiredVersion);
            writer.name("lvg");
            Integer latestVersionGoogle = ((AppUpdateConfigDto)value)._latestVersionGoogle;
            this.intAdapter.toJson(writer, latestVersionGoogle);
            writer.name("lvh");
            Integer latestVersionHuawei = ((AppUpdateConfigDto)value)._latestVersionHuawei;
            this.intAdapter.toJson(writer, latestVersionHuawei);
            writer.name("lvc");
            Integer latestVersionCDN = ((AppUpdateConfigDto)value)._latestVersionCDN;
            this.intAdapter.toJson(writer, latestVersionCDN);
            writer.name("cu");
            String cdnApkUrl = ((AppUpdateConfigDto)value)._cdnApkUrl;
            this.stringAdapter.toJson(writer, cdnApkUrl);
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } 
    }

    @Override
    public final String toString() {
        // Capacity 40 is exactly 20 characters of "GeneratedJsonAdapter" plus 20 of
        // "(AppUpdateConfigDto)", so the builder never grows.
        StringBuilder stringBuilder = new StringBuilder(40);
        stringBuilder.append("GeneratedJsonAdapter");
        stringBuilder.append("(AppUpdateConfigDto)");
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
