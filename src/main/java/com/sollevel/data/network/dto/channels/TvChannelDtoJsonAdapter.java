/*
 * Converts TvChannelDto to and from a JSON object whose eleven fields use one- or two-letter keys.
 * Each field is read through a nullable Integer, String, List of String or Boolean adapter created
 * once in the constructor. fromJson records which keys were seen in a bitmask. When all eleven
 * were present it calls the plain eleven-argument constructor; otherwise it calls a reflectively
 * found constructor that also takes the mask, cached in a volatile field after the first lookup.
 * toJson writes all eleven keys in the order of the options list.
 */
package com.sollevel.data.network.dto.channels;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.internal.Util;

import runtime.Checks;

public final class TvChannelDtoJsonAdapter extends JsonAdapter {
    /**
     * Filled by the first object that lacks a key. It is volatile so a constructor cached on one
     * thread is seen by the others, and concurrent first calls may each repeat the lookup.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter nullableIntAdapter;
    public final JsonAdapter nullableStringAdapter;
    public final JsonAdapter nullableListOfStringAdapter;
    public final JsonAdapter nullableBooleanAdapter;

    public TvChannelDtoJsonAdapter(Moshi moshi) {
        super();
        Checks.checkParameterNotNull(moshi, "moshi");
        // Order matters: selectName returns the position in this list, and the switch in fromJson
        // maps 0 to "i", 1 to "ei" and so on up to 10 for "e".
        this.options = JsonReader.Options.of("i", "ei", "c", "n", "s", "l", "w", "y", "p", "f", "e");
        // Fields of the same type share one adapter; the last argument only names a field for
        // Moshi's error messages.
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "_id");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "_name");
        this.nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "_streamUrls");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "_featured");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Integer id = null;
            Integer epgId = null;
            Integer categoryId = null;
            String name = null;
            List streamUrls = null;
            String image = null;
            String websiteUrl = null;
            String youtubeChannelUrl = null;
            Integer priority = null;
            Boolean featured = null;
            Boolean enabled = null;

            Checks.checkParameterNotNull(reader, "reader");
            reader.beginObject();
            // Starts with every bit set, and each field read clears its own bit, from bit 0 for
            // "i" to bit 10 for "e". Bits still set in the low eleven mark fields absent from the
            // JSON, and a key read with a JSON null still clears its bit.
            int mask = -1;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = (Integer) this.nullableIntAdapter.fromJson(reader);
                        mask &= ~1;
                        break;
                    case 1:
                        epgId = (Integer) this.nullableIntAdapter.fromJson(reader);
                        mask &= ~2;
                        break;
                    case 2:
                        categoryId = (Integer) this.nullableIntAdapter.fromJson(reader);
                        mask &= ~4;
                        break;
                    case 3:
                        name = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= ~8;
                        break;
                    case 4:
                        streamUrls = (List) this.nullableListOfStringAdapter.fromJson(reader);
                        mask &= ~16;
                        break;
                    case 5:
                        image = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= ~32;
                        break;
                    case 6:
                        websiteUrl = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= ~64;
                        break;
                    case 7:
                        youtubeChannelUrl = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= ~128;
                        break;
                    case 8:
                        priority = (Integer) this.nullableIntAdapter.fromJson(reader);
                        mask &= ~256;
                        break;
                    case 9:
                        featured = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                        mask &= ~512;
                        break;
                    case 10:
                        enabled = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                        mask &= ~1024;
                        break;
                }
            }

            reader.endObject();
            // -2048 is -1 with bits 0 to 10 cleared (-1 & ~2047), meaning every key appeared. For
            // example, an object missing only "p" leaves bit 8 set, gives -1792, and takes the
            // reflective path.
            if (mask == -2048) {
                return new TvChannelDto(id, epgId, categoryId, name, streamUrls, image, websiteUrl, youtubeChannelUrl, priority, featured, enabled);
            } else {
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // The lookup matches the eleven field types followed by the int mask and the
                    // marker type. The instance is then built with the mask so it can tell which
                    // parameters were absent, and the trailing null fills the marker slot.
                    constructor = TvChannelDto.class.getDeclaredConstructor(Integer.class, Integer.class, Integer.class, String.class, List.class, String.class, String.class, String.class, Integer.class, Boolean.class, Boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Checks.checkExpressionNotNull(constructor, "also(...)");
                }
                Object instance = constructor.newInstance(id, epgId, categoryId, name, streamUrls, image, websiteUrl, youtubeChannelUrl, priority, featured, enabled, mask, null);
                Checks.checkExpressionNotNull(instance, "newInstance(...)");
                return (TvChannelDto) instance;
            }
        } catch (Throwable error) {
            // Rethrows reader failures and reflection errors unchanged, including an
            // InvocationTargetException wrapping anything the constructor throws.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        TvChannelDto tvChannelDto = (TvChannelDto) value;
        Checks.checkParameterNotNull(writer, "writer");
        // A null value is rejected instead of being written as JSON null.
        if (tvChannelDto == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();

        writer.name("i");
        this.nullableIntAdapter.toJson(writer, tvChannelDto._id);

        writer.name("ei");
        this.nullableIntAdapter.toJson(writer, tvChannelDto._epgId);

        writer.name("c");
        this.nullableIntAdapter.toJson(writer, tvChannelDto._categoryId);

        writer.name("n");
        this.nullableStringAdapter.toJson(writer, tvChannelDto._name);

        writer.name("s");
        this.nullableListOfStringAdapter.toJson(writer, tvChannelDto._streamUrls);

        writer.name("l");
        this.nullableStringAdapter.toJson(writer, tvChannelDto._image);

        writer.name("w");
        this.nullableStringAdapter.toJson(writer, tvChannelDto._websiteUrl);

        writer.name("y");
        this.nullableStringAdapter.toJson(writer, tvChannelDto._youtubeChannelUrl);

        writer.name("p");
        this.nullableIntAdapter.toJson(writer, tvChannelDto._priority);

        writer.name("f");
        this.nullableBooleanAdapter.toJson(writer, tvChannelDto._featured);

        writer.name("e");
        this.nullableBooleanAdapter.toJson(writer, tvChannelDto._enabled);

        writer.endObject();
    }

    @Override
    public final String toString() {
        // Capacity 34 is exactly the label's length, so the builder never grows.
        String message = new StringBuilder(34).append("GeneratedJsonAdapter(TvChannelDto)").toString();
        Checks.checkExpressionNotNull(message, "toString(...)");
        return message;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
