/*
 * Converts AppRateConfigDto to and from a JSON object holding just the Boolean key "e". fromJson
 * uses the one-argument constructor when "e" was present. Otherwise it uses a constructor found by
 * reflection that takes the mask, cached in constructorRef. toJson writes "e" alone.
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

public final class AppRateConfigDtoJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter booleanAdapter;
    /**
     * Filled on the first object that lacks "e"; volatile so other threads see the cached value.
     */
    public volatile Constructor constructorRef;

    public AppRateConfigDtoJsonAdapter(Moshi moshi) {
        super();
        Checks.checkParameterNotNull(moshi, "moshi");
        this.options = JsonReader.Options.of("e");
        this.booleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "_enabled");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Boolean enabled = null;

            Checks.checkParameterNotNull(reader, "reader");
            reader.beginObject();
            // Only bit 0 is used: -1 means "e" was absent, -2 that it was read.
            int mask = -1;

            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        enabled = (Boolean) this.booleanAdapter.fromJson(reader);
                        // Assigning -2 equals -1 & ~1, clearing bit 0. This holds even when "e" is
                        // an explicit null, which then reaches the constructor as null.
                        mask = -2;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }

            reader.endObject();
            // An empty object {} keeps the mask at -1 and goes to the reflective constructor,
            // which is passed -1.
            if (mask == -2) {
                return new AppRateConfigDto(enabled);
            } else {
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // Looked up by Boolean, the int mask and the marker type; the null passed
                    // after the mask fills the marker slot.
                    constructor = AppRateConfigDto.class.getDeclaredConstructor(Boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Checks.checkExpressionNotNull(constructor, "also(...)");
                }
                Object instance = constructor.newInstance(enabled, mask, null);
                Checks.checkExpressionNotNull(instance, "newInstance(...)");
                return (AppRateConfigDto) instance;
            }
        } catch (Throwable error) {
            // Reader errors and reflection failures pass through unchanged.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        AppRateConfigDto appRateConfigDto = (AppRateConfigDto) value;
        Checks.checkParameterNotNull(writer, "writer");
        // A null value is rejected rather than written as JSON null.
        if (appRateConfigDto == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();

        String str = "e";
        writer.name(str);
        this.booleanAdapter.toJson(writer, appRateConfigDto._enabled);

        writer.endObject();
    }

    @Override
    public final String toString() {
        String message = new StringBuilder(38).append("GeneratedJsonAdapter(AppRateConfigDto)").toString();
        Checks.checkExpressionNotNull(message, "toString(...)");
        return message;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
