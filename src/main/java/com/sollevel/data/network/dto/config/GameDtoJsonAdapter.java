/*
 * Maps GameDto to and from an eleven-key JSON object whose short keys ("i", "s", "n", "p", "iu",
 * "cc", "r", "gt", "mt", "bt", "gp") hold five strings and six integers. One shared String adapter
 * and one Integer adapter do all the work. fromJson accepts keys in any order, keeps each value in
 * a local and clears one bit per key in an eleven-bit mask. After endObject it calls either the
 * plain constructor or the default-argument constructor cached in cachedConstructor. toJson writes
 * all eleven keys in table order. The two directions agree only while the key table, switch cases,
 * mask bits and constructor parameter order stay aligned.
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

public final class GameDtoJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;

    public final JsonAdapter intAdapter;

    public final JsonAdapter stringAdapter;

    public volatile Constructor cachedConstructor;

    public GameDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index n of this table is case n and mask bit n in fromJson. The key "r" here means
        // region and is unrelated to the same key in other adapters' tables.
        this.options = JsonReader.Options.of("i", "s", "n", "p", "iu", "cc", "r", "gt", "mt", "bt", "gp");
        EmptySet annotations = EmptySet.INSTANCE;
        // The String adapter serves id, name, imageUrl, countryCode and region. The Integer
        // adapter serves style, priority, gameType, multiplierType, bonusNumbersType and
        // gameProvider.
        this.stringAdapter = moshi.adapter(String.class, annotations, "_id");
        this.intAdapter = moshi.adapter(Integer.class, annotations, "_style");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Case n clears bit 1 << n. For example, "gp" at case 10 clears 0x400, which is why
            // its line masks with 0xFFFFFBFF.
            int mask = -1;
            reader.beginObject();
            String id = null;
            Integer style = null;
            String name = null;
            Integer priority = null;
            String imageUrl = null;
            String countryCode = null;
            String region = null;
            Integer gameType = null;
            Integer multiplierType = null;
            Integer bonusNumbersType = null;
            Integer gameProvider = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // The unknown name and its value are consumed, and the mask keeps all its
                        // bits.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = (String)this.stringAdapter.fromJson(reader);
                        mask &= 0xFFFFFFFE;
                        break;
                    case 1:
                        // An explicit null still clears the bit, so style becomes null rather than
                        // its default. A repeated key keeps its last value.
                        style = (Integer)this.intAdapter.fromJson(reader);
                        mask &= 0xFFFFFFFD;
                        break;
                    case 2:
                        name = (String)this.stringAdapter.fromJson(reader);
                        mask &= 0xFFFFFFFB;
                        break;
                    case 3:
                        priority = (Integer)this.intAdapter.fromJson(reader);
                        mask &= 0xFFFFFFF7;
                        break;
                    case 4:
                        imageUrl = (String)this.stringAdapter.fromJson(reader);
                        mask &= 0xFFFFFFEF;
                        break;
                    case 5:
                        countryCode = (String)this.stringAdapter.fromJson(reader);
                        mask &= 0xFFFFFFDF;
                        break;
                    case 6:
                        region = (String)this.stringAdapter.fromJson(reader);
                        mask &= 0xFFFFFFBF;
                        break;
                    case 7:
                        gameType = (Integer)this.intAdapter.fromJson(reader);
                        mask &= 0xFFFFFF7F;
                        break;
                    case 8:
                        multiplierType = (Integer)this.intAdapter.fromJson(reader);
                        mask &= 0xFFFFFEFF;
                        break;
                    case 9:
                        bonusNumbersType = (Integer)this.intAdapter.fromJson(reader);
                        mask &= 0xFFFFFDFF;
                        break;
                    case 10:
                        gameProvider = (Integer)this.intAdapter.fromJson(reader);
                        mask &= 0xFFFFFBFF;
                        break;
                }
            }
            reader.endObject();
            // Every property was read: use the primary constructor; otherwise the synthetic one applies defaults for the bits still set.
            if (mask == -2048) {
                GameDto gameDto = new GameDto(id, style, name, priority, imageUrl, countryCode, region, gameType, multiplierType, bonusNumbersType, gameProvider);
                return gameDto;
            }
            Constructor<GameDto> constructor = this.cachedConstructor;
            if (constructor == null) {
                // There are thirteen slots: the eleven property types in constructor order, the
                // int mask and the marker type. Any change to GameDto's parameter list has to be
                // mirrored here, or getDeclaredConstructor throws NoSuchMethodException.
                Class[] parameterTypes = new Class[13];
                parameterTypes[0] = String.class;
                parameterTypes[1] = Integer.class;
                parameterTypes[2] = String.class;
                parameterTypes[3] = Integer.class;
                parameterTypes[4] = String.class;
                parameterTypes[5] = String.class;
                parameterTypes[6] = String.class;
                parameterTypes[7] = Integer.class;
                parameterTypes[8] = Integer.class;
                parameterTypes[9] = Integer.class;
                parameterTypes[10] = Integer.class;
                parameterTypes[11] = int.class;
                parameterTypes[12] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                constructor = GameDto.class.getDeclaredConstructor((Class[])parameterTypes);
                this.cachedConstructor = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            } 
            // Example: a payload missing only "cc" and "r" keeps bits 5 and 6 set (32 + 64 = 96),
            // so mask = -2048 | 96 = -1952. countryCode and region then take their defaults while
            // the other nine values come from the JSON.
            GameDto gameDto = constructor.newInstance(new Object[] { id, style, name, priority, imageUrl, countryCode, region, gameType, multiplierType, bonusNumbersType, gameProvider, Integer.valueOf(mask), null });
            Intrinsics.checkNotNullExpressionValue(gameDto, "newInstance(...)");
            return gameDto;
        } catch (Throwable throwable) {
            // Reader, lookup and constructor exceptions are rethrown as the same objects, without
            // declaring them.
            throw rethrow(throwable);
        } 
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws here instead of being written.
        if (value != null) {
            writer.beginObject();
            // Keys go out in options order, the same order as the constructor parameters, so the
            // output reads back with every bit cleared.
            writer.name("i");
            String id = ((GameDto)value)._id;
            this.stringAdapter.toJson(writer, id);
            writer.name("s");
            Integer style = ((GameDto)value)._style;
            this.intAdapter.toJson(writer, style);
            writer.name("n");
            String name = ((GameDto)value)._name;
            this.stringAdapter.toJson(writer, name);
            writer.name("p");
            Integer priority = ((GameDto)value)._priority;
            this.intAdapter.toJson(writer, priority);
            writer.name("iu");
            String imageUrl = ((GameDto)value)._imageUrl;
            this.stringAdapter.toJson(writer, imageUrl);
            writer.name("cc");
            String countryCode = ((GameDto)value)._countryCode;
            this.stringAdapter.toJson(writer, countryCode);
            writer.name("r");
            String region = ((GameDto)value)._region;
            this.stringAdapter.toJson(writer, region);
            writer.name("gt");
            Integer gameType = ((GameDto)value)._gameType;
            this.intAdapter.toJson(writer, gameType);
            writer.name("mt");
            Integer multiplierType = ((GameDto)value)._multiplierType;
            this.intAdapter.toJson(writer, multiplierType);
            writer.name("bt");
            Integer bonusNumbersType = ((GameDto)value)._bonusNumbersType;
            this.intAdapter.toJson(writer, bonusNumbersType);
            writer.name("gp");
            Integer gameProvider = ((GameDto)value)._gameProvider;
            this.intAdapter.toJson(writer, gameProvider);
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } 
    }

    @Override
    public final String toString() {
        // 29 is 20 characters of "GeneratedJsonAdapter" plus 9 of "(GameDto)".
        StringBuilder stringBuilder = new StringBuilder(29);
        stringBuilder.append("GeneratedJsonAdapter");
        stringBuilder.append("(GameDto)");
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
