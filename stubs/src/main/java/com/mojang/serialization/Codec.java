// Stand-in for DataFixerUpper's Codec: decodes a value from JSON (gson).
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    Codec<String> STRING = JsonElement::getAsString;

    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return object -> {
            JsonElement field = object.get(name);
            if (field == null) throw new IllegalArgumentException("No key " + name + " in " + object);
            return decode(field);
        };
    }
}
