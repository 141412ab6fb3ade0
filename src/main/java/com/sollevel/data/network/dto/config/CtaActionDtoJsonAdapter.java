/*
 * Reads and writes CtaActionDto as a two-key JSON object, with "t" for its text and "u" for its
 * URL; one String adapter from Moshi handles both. fromJson notes which keys appeared in a mask.
 * When either key is missing, it lets the cached default-argument constructor fill that property
 * in. toJson always emits both keys.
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

public final class CtaActionDtoJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;

    public final JsonAdapter stringAdapter;

    public volatile Constructor cachedConstructor;

    public CtaActionDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // "t" is case 0 and "u" is case 1 in fromJson; the adapter requested for "_text" is reused
        // for the URL.
        this.options = JsonReader.Options.of("t", "u");
        JsonAdapter adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "_text");
        this.stringAdapter = adapter;
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Only bit 0 (t) and bit 1 (u) are used; the other 30 bits stay set.
            int mask = -1;
            reader.beginObject();
            String text = null;
            String url = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // The unknown name and its value are both skipped so that the next
                        // selectName starts at a key.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        text = (String)this.stringAdapter.fromJson(reader);
                        mask &= 0xFFFFFFFE;
                        break;
                    case 1:
                        // A key sent with an explicit null still clears its bit, so url becomes
                        // null rather than its default.
                        url = (String)this.stringAdapter.fromJson(reader);
                        mask &= 0xFFFFFFFD;
                        break;
                }
            }
            reader.endObject();
            // Every property was read: use the primary constructor; otherwise the synthetic one applies defaults for the bits still set.
            if (mask == -4) {
                CtaActionDto ctaActionDto = new CtaActionDto(text, url);
                return ctaActionDto;
            }
            Constructor<CtaActionDto> constructor = this.cachedConstructor;
            if (constructor == null) {
                // The two String parameters are followed by the int mask and the marker type of
                // Kotlin's default-argument constructor.
                Class[] parameterTypes = new Class[4];
                parameterTypes[0] = String.class;
                parameterTypes[1] = String.class;
                parameterTypes[2] = int.class;
                parameterTypes[3] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                constructor = CtaActionDto.class.getDeclaredConstructor((Class[])parameterTypes);
                this.cachedConstructor = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            } 
            // Example: {"t":"Go"} leaves bit 1 set, so mask = -2 and url takes its default while
            // text is "Go". An empty object passes mask -1 and defaults both.
            CtaActionDto ctaActionDto = constructor.newInstance(new Object[] { text, url, Integer.valueOf(mask), null });
            Intrinsics.checkNotNullExpressionValue(ctaActionDto, "newInstance(...)");
            return ctaActionDto;
        } catch (Throwable throwable) {
            // Lookup and instantiation failures propagate as thrown, without wrapping.
            throw rethrow(throwable);
        } 
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected here rather than written as JSON null.
        if (value != null) {
            writer.beginObject();
            writer.name("t");
            String text = ((CtaActionDto)value)._text;
            this.stringAdapter.toJson(writer, text);
            writer.name("u");
            String url = ((CtaActionDto)value)._url;
            this.stringAdapter.toJson(writer, url);
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } 
    }

    @Override
    public final String toString() {
        // 34 is 20 characters of "GeneratedJsonAdapter" plus 14 of "(CtaActionDto)".
        StringBuilder stringBuilder = new StringBuilder(34);
        stringBuilder.append("GeneratedJsonAdapter");
        stringBuilder.append("(CtaActionDto)");
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
