// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's field codecs as one MapCodec.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> codec) {
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    public static final class Instance<O> {
        /**
         * Takes only two fields here; DataFixerUpper's group has overloads for up to sixteen.
         */
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) {
            return new P2<>(first.codec, second.codec);
        }
    }

    // DataFixerUpper's Products.P2.
    public record P2<O, A, B>(MapCodec<A> first, MapCodec<B> second) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return new RecordCodecBuilder<>(object -> constructor.apply(first.decode(object), second.decode(object)));
        }
    }
}
