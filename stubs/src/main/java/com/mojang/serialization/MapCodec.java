// Stand-in for the host.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;

public final class MapCodec<A> {
    private final Function<JsonObject, A> decoder;

    public MapCodec(Function<JsonObject, A> decoder) {
        this.decoder = decoder;
    }

    /**
     * Returns the value itself from a JsonObject; the real MapCodec decodes through DynamicOps
     * into a DataResult.
     */
    public A decode(JsonObject json) {
        return decoder.apply(json);
    }
}
