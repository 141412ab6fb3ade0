/*
 * Converts AppIntroConfigDto to and from a JSON object with a Boolean "e" and two strings, "tgr"
 * and "ten", which share one String adapter. fromJson tracks the keys it sees in a bitmask and
 * uses the three-argument constructor when all appeared. Otherwise it uses a cached constructor
 * found by reflection that also takes the mask. toJson writes the keys in the same order.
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

public final class AppIntroConfigDtoJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter booleanAdapter;
    public final JsonAdapter stringAdapter;

    public AppIntroConfigDtoJsonAdapter(Moshi moshi) {
        super();
        Checks.checkParameterNotNull(moshi, "moshi");
        // selectName returns 0 for "e", 1 for "tgr" and 2 for "ten".
        this.options = JsonReader.Options.of("e", "tgr", "ten");
        this.booleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "_enabled");
        // This adapter serves both text fields; its field name only labels error messages.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "_termsTextGr");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Boolean enabled = null;
            String termsTextGr = null;
            String termsTextEn = null;

            Checks.checkParameterNotNull(reader, "reader");
            reader.beginObject();
            // Bits 0 to 2 follow "e", "tgr" and "ten", and each key read clears its bit even when
            // its value is null.
            int mask = -1;

            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        enabled = (Boolean) this.booleanAdapter.fromJson(reader);
                        mask &= ~1;
                    } else if (index == 1) {
                        termsTextGr = (String) this.stringAdapter.fromJson(reader);
                        mask &= ~2;
                    } else if (index == 2) {
                        termsTextEn = (String) this.stringAdapter.fromJson(reader);
                        mask &= ~4;
                    }
                } else {
                    reader.skipName();
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue();
                }
            }

            reader.endObject();
            // -8 means all three keys were read. If "ten" is missing, bit 2 stays set, the mask is
            // -4 and the reflective path runs.
            if (mask == -8) {
                return new AppIntroConfigDto(enabled, termsTextGr, termsTextEn);
            } else {
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // The signature is Boolean, two Strings, the int mask and the marker type; the
                    // lookup happens once and is cached.
                    constructor = AppIntroConfigDto.class.getDeclaredConstructor(Boolean.class, String.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Checks.checkExpressionNotNull(constructor, "also(...)");
                }
                // The trailing null fills the marker parameter.
                Object instance = constructor.newInstance(enabled, termsTextGr, termsTextEn, mask, null);
                Checks.checkExpressionNotNull(instance, "newInstance(...)");
                return (AppIntroConfigDto) instance;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Volatile so a constructor cached by one thread is visible to the others.
     */
    public volatile Constructor constructorRef;

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        AppIntroConfigDto appIntroConfigDto = (AppIntroConfigDto) value;
        Checks.checkParameterNotNull(writer, "writer");
        // Null input throws instead of writing JSON null.
        if (appIntroConfigDto == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();

        String str = "e";
        writer.name(str);
        this.booleanAdapter.toJson(writer, appIntroConfigDto._enabled);

        str = "tgr";
        writer.name(str);
        this.stringAdapter.toJson(writer, appIntroConfigDto._termsTextGr);

        str = "ten";
        writer.name(str);
        this.stringAdapter.toJson(writer, appIntroConfigDto._termsTextEn);

        writer.endObject();
    }

    @Override
    public final String toString() {
        // Capacity 39 equals the label's length.
        String message = new StringBuilder(39).append("GeneratedJsonAdapter(AppIntroConfigDto)").toString();
        Checks.checkExpressionNotNull(message, "toString(...)");
        return message;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
