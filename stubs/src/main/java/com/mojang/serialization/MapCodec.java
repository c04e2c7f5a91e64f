// Stand-in for DataFixerUpper's MapCodec: decodes a value from a JSON object's fields.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public interface MapCodec<A> {
    A decode(JsonObject object);

    // The stand-in only decodes, so the getter that encoding would use is not kept.
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
