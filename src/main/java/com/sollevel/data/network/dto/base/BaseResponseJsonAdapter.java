/*
 * Reads and writes BaseResponse as a JSON object with one "data" key, handing the payload to the
 * adapter Moshi returns for the single type argument passed in. The constructor resolves that
 * delegate once. fromJson accepts the key in any position, skips every other key and rejects a
 * missing or null payload. toJson writes just the one key through the same delegate.
 */
package com.sollevel.data.network.dto.base;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Type;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;

import runtime.Checks;

public final class BaseResponseJsonAdapter<T> extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter dataAdapter;

    public BaseResponseJsonAdapter(Moshi moshi, Type[] types) {
        super();
        Checks.checkParameterNotNull(moshi, "moshi");
        Checks.checkParameterNotNull(types, "types");
        // Exactly one type argument is expected, matching BaseResponse's single parameter T; for
        // example, a call with two types fails here with the count 2 in the message.
        if (types.length != 1) {
            String message = "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " + types.length;
            Checks.checkExpressionNotNull(message, "toString(...)");
            throw new IllegalArgumentException(message);
        }
        this.options = JsonReader.Options.of("data");
        // The empty set asks for the adapter with no qualifier annotations, and the last argument
        // names the field in Moshi's error messages.
        this.dataAdapter = moshi.adapter(types[0], EmptySet.INSTANCE, "data");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Object data = null;
        Checks.checkParameterNotNull(reader, "reader");
        reader.beginObject();

        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // If "data" appears twice, the later value replaces the earlier one.
                    data = this.dataAdapter.fromJson(reader);
                    if (data == null) {
                        String message = "Non-null value 'data_' (JSON name 'data') was null at " + reader.getPath();
                        throw new JsonDataException(message);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }

        reader.endObject();
        // Reached only when no "data" key was present, because a present null has already thrown
        // above; an empty object {} ends here.
        if (data == null) {
            String message = "Required value 'data_' (JSON name 'data') missing at " + reader.getPath();
            throw new JsonDataException(message);
        }
        return new BaseResponse<>(data);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        BaseResponse<?> baseResponse = (BaseResponse<?>) value;
        Checks.checkParameterNotNull(writer, "writer");
        if (baseResponse == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("data");
        this.dataAdapter.toJson(writer, baseResponse.data);
        writer.endObject();
    }

    @Override
    public final String toString() {
        String message = new StringBuilder(34).append("GeneratedJsonAdapter(BaseResponse)").toString();
        Checks.checkExpressionNotNull(message, "toString(...)");
        return message;
    }
}
