/*
 * Converts AdPlacementConfigDto to and from a JSON object with keys "i" (String), "e" (Boolean)
 * and "d" (Integer). fromJson tracks the keys it sees in a bitmask and builds the object directly
 * when all three appeared. Otherwise it uses a constructor found by reflection that also takes the
 * mask, caching it in constructorRef. toJson writes the three keys back in the same order.
 */
package com.sollevel.data.network.dto.config;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.internal.Util;

import runtime.Checks;

public final class AdPlacementConfigDtoJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter booleanAdapter;
    public final JsonAdapter integerAdapter;

    public AdPlacementConfigDtoJsonAdapter(Moshi moshi) {
        super();
        Checks.checkParameterNotNull(moshi, "moshi");
        // The index from selectName is the position here: 0 for "i", 1 for "e", 2 for "d".
        this.options = JsonReader.Options.of("i", "e", "d");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "_id");
        this.booleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "_enabled");
        this.integerAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "_debounce");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            String placementId = null;
            Boolean enabled = null;
            Integer debounce = null;

            Checks.checkParameterNotNull(reader, "reader");
            reader.beginObject();
            // Bits 0, 1 and 2 are cleared as "i", "e" and "d" are read. An explicit JSON null
            // clears its bit too, so only a missing key counts as absent.
            int mask = -1;

            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        placementId = (String) this.stringAdapter.fromJson(reader);
                        mask &= ~1;
                    } else if (index == 1) {
                        enabled = (Boolean) this.booleanAdapter.fromJson(reader);
                        mask &= ~2;
                    } else if (index == 2) {
                        debounce = (Integer) this.integerAdapter.fromJson(reader);
                        mask &= ~4;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }

            reader.endObject();
            // -8 is -1 & ~7, meaning all three keys were seen. An object with only "i" and "d"
            // leaves bit 1 set, gives -6, and goes the reflective way.
            if (mask == -8) {
                return new AdPlacementConfigDto(placementId, enabled, debounce);
            } else {
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // The signature is the three field types plus an int mask and the marker type;
                    // null is passed for the marker.
                    constructor = AdPlacementConfigDto.class.getDeclaredConstructor(String.class, Boolean.class, Integer.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Checks.checkExpressionNotNull(constructor, "also(...)");
                }
                Object instance = constructor.newInstance(placementId, enabled, debounce, mask, null);
                Checks.checkExpressionNotNull(instance, "newInstance(...)");
                return (AdPlacementConfigDto) instance;
            }
        } catch (Throwable error) {
            // Failures from the reader, the lookup or the constructor propagate unchanged.
            throw sneakyThrow(error);
        }
    }

    /**
     * Volatile cache for the mask-taking constructor, filled on the first call that sees a missing
     * key; concurrent first calls may each do the lookup.
     */
    public volatile Constructor constructorRef;

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        AdPlacementConfigDto adPlacementConfigDto = (AdPlacementConfigDto) value;
        Checks.checkParameterNotNull(writer, "writer");
        if (adPlacementConfigDto == null) {
            // A null value is refused rather than written as JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();

        String str = "i";
        writer.name(str);
        this.stringAdapter.toJson(writer, adPlacementConfigDto._id);

        str = "e";
        writer.name(str);
        this.booleanAdapter.toJson(writer, adPlacementConfigDto._enabled);

        str = "d";
        writer.name(str);
        this.integerAdapter.toJson(writer, adPlacementConfigDto._debounce);

        writer.endObject();
    }

    @Override
    public final String toString() {
        String message = new StringBuilder(42).append("GeneratedJsonAdapter(AdPlacementConfigDto)").toString();
        Checks.checkExpressionNotNull(message, "toString(...)");
        return message;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
