// Stand-in for the host.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O> {
    private final Function<JsonObject, O> decoder;

    public RecordCodecBuilder(Function<JsonObject, O> decoder) {
        this.decoder = decoder;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O>> builder) {
        return new MapCodec<>(builder.apply(new Instance<>()).decoder);
    }

    /**
     * Here apply only chains the constructor after the JSON decoder and takes no grouped fields.
     */
    public <R> RecordCodecBuilder<R> apply(Instance<R> instance, Function<O, R> constructor) {
        return new RecordCodecBuilder<>(decoder.andThen(constructor));
    }

    /**
     * Instance is empty here, while the real one offers group methods that combine field codecs
     * before apply.
     */
    public static final class Instance<O> {
    }
}
