/*
 * Wraps a payload held in the single data field, and two wrappers are equal when Checks.areEqual
 * accepts their payloads. hashCode uses the payload's own hash, or 0 when it is null.
 */
package com.sollevel.data.network.dto.base;

import runtime.Checks;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class BaseResponse<T> {

    public final Object data;

    public BaseResponse(@Json(name = "data") T data) {
        this.data = data;
    }

    /**
     * Builds a new wrapper from the given payload alone; nothing from this instance carries over.
     */
    public final BaseResponse<T> copy(@Json(name = "data") T data) {
        return new BaseResponse<>(data);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BaseResponse)) return false;
        BaseResponse<?> that = (BaseResponse<?>) other;
        return Checks.areEqual(data, that.data);
    }

    @Override
    public final int hashCode() {
        return data == null ? 0 : data.hashCode();
    }

    @Override
    public final String toString() {
        return "BaseResponse(data=" + data + ")";
    }
}
