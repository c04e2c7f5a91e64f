// Stand-in for Forge's ForgeConfigSpec: a missing value takes its default, one out of range the nearer bound.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        // The stand-in writes no config file, so the comments are not kept.
        public Builder comment(String comment) {
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(path, defaultValue, min, max);
            values.add(value);
            return value;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(path, defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T extends Comparable<T>> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final T min;
        private final T max;
        private final Function<Number, T> convert;
        private T value;

        ConfigValue(String path, T defaultValue, T min, T max, Function<Number, T> convert) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.convert = convert;
        }

        public String getPath() {
            return path;
        }

        public void set(Object read) {
            T given = read instanceof Number number ? convert.apply(number) : defaultValue;
            value = given.compareTo(min) < 0 ? min : given.compareTo(max) > 0 ? max : given;
        }

        @Override
        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value " + path + " before config is loaded");
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, min, max, Number::intValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, min, max, Number::doubleValue);
        }
    }
}
