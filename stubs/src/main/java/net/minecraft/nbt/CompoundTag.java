// Stand-in for Minecraft's CompoundTag: named NBT values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putIntArray(String key, int[] value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    /**
     * Only putInt values count; Minecraft reads any numeric tag as an int.
     */
    public int getInt(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public int[] getIntArray(String key) {
        return values.get(key) instanceof int[] value ? value : new int[0];
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }
}
