// Stand-in for Forge's ForgeConfigSpec: when the file is read, a missing value takes its default, and one out of
// range the nearer bound. It writes no file, so comments are not kept.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public Builder comment(String comment) {
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(new IntValue(path, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return define(new DoubleValue(path, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V define(V value) {
            spec.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final double defaultValue;
        private final double min;
        private final double max;
        private final Function<Double, T> convert;
        private T value;

        ConfigValue(String path, double defaultValue, double min, double max, Function<Double, T> convert) {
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
            double given = read instanceof Number number ? number.doubleValue() : defaultValue;
            // For an IntValue from 0 to 10, 12 gives 10, a missing or non-number value gives the
            // default, and 3.7 gives 3 through intValue.
            value = convert.apply(Math.max(min, Math.min(max, given)));
        }

        @Override
        public T get() {
            // Returns null until set runs, whereas Forge throws IllegalStateException when a value
            // is read before its config is loaded.
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, min, max, Double::intValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, min, max, Double::valueOf);
        }
    }
}
