/*
 * Converts AnnouncementDto to and from JSON, with fromJson marking each key it reads in a bitmask.
 * It calls the two-argument constructor when both keys appeared, and otherwise a reflectively
 * found constructor that also receives the mask, cached after its first lookup. toJson writes both
 * keys in order, nesting the action through the same delegate used for reading.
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

/**
 * Two optional fields: the string "m" and the nested "a", which is delegated to Moshi's
 * CtaActionDto adapter.
 */
public final class AnnouncementDtoJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter ctaActionAdapter;

    public AnnouncementDtoJsonAdapter(Moshi moshi) {
        super();
        Checks.checkParameterNotNull(moshi, "moshi");
        // The positions here are the indexes selectName returns: 0 for "m", 1 for "a".
        this.options = JsonReader.Options.of("m", "a");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "_message");
        this.ctaActionAdapter = moshi.adapter(CtaActionDto.class, EmptySet.INSTANCE, "_action");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            String message = null;
            CtaActionDto action = null;

            Checks.checkParameterNotNull(reader, "reader");
            reader.beginObject();
            // Bit 0 tracks "m" and bit 1 tracks "a"; a key present with a JSON null still clears
            // its bit.
            int mask = -1;

            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        message = (String) this.stringAdapter.fromJson(reader);
                        mask &= ~1;
                    } else if (index == 1) {
                        // The delegate reads the whole nested value, leaving the reader at the
                        // next key.
                        action = (CtaActionDto) this.ctaActionAdapter.fromJson(reader);
                        mask &= ~2;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }

            reader.endObject();
            // -4 is -1 & ~3, meaning both keys were seen. An object with only "m" leaves -2, one
            // with only "a" leaves -3, and both use the reflective constructor.
            if (mask == -4) {
                return new AnnouncementDto(message, action);
            } else {
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // Found by the two field types plus the int mask and the marker type, then
                    // invoked with a null marker.
                    constructor = AnnouncementDto.class.getDeclaredConstructor(String.class, CtaActionDto.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Checks.checkExpressionNotNull(constructor, "also(...)");
                }
                Object instance = constructor.newInstance(message, action, mask, null);
                Checks.checkExpressionNotNull(instance, "newInstance(...)");
                return (AnnouncementDto) instance;
            }
        } catch (Throwable error) {
            // Reader and reflection failures are rethrown unchanged.
            throw sneakyThrow(error);
        }
    }

    /**
     * Holds that constructor once a partial object has been read; it is volatile so other threads
     * see it.
     */
    public volatile Constructor constructorRef;

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        AnnouncementDto announcementDto = (AnnouncementDto) value;
        Checks.checkParameterNotNull(writer, "writer");
        if (announcementDto == null) {
            // A null value is refused rather than written as JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();

        String str = "m";
        writer.name(str);
        this.stringAdapter.toJson(writer, announcementDto._message);

        str = "a";
        writer.name(str);
        this.ctaActionAdapter.toJson(writer, announcementDto._action);

        writer.endObject();
    }

    @Override
    public final String toString() {
        String message = new StringBuilder(37).append("GeneratedJsonAdapter(AnnouncementDto)").toString();
        Checks.checkExpressionNotNull(message, "toString(...)");
        return message;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
