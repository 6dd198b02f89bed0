// Stand-in for the host.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> comments = new LinkedHashMap<>();

    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .preserveInsertionOrder().sync().build()) {
            config.load();
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                corrected |= value.load(config);
            }
            if (corrected) {
                comments.forEach(config::setComment);
                config.save();
            }
        }
    }

    public static class ConfigValue<T extends Comparable<? super T>> {
        List<String> path;
        T defaultValue;
        T min;
        T max;
        private T value;

        /**
         * Returns null before load has run, where NeoForge throws an IllegalStateException for a
         * config that is not loaded.
         */
        public T get() {
            return value;
        }

        @SuppressWarnings("unchecked")
        private boolean load(CommentedConfig config) {
            Object raw = config.get(path);
            boolean valid = defaultValue.getClass().isInstance(raw)
                    && (min == null || min.compareTo((T) raw) <= 0 && max.compareTo((T) raw) >= 0);
            value = valid ? (T) raw : defaultValue;
            if (!valid) {
                config.set(path, defaultValue);
            }
            return !valid;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> sections = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String section) {
            sections.add(section);
            spec.comments.put(List.copyOf(sections), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return define(new BooleanValue(), key, defaultValue, null, null);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return define(new IntValue(), key, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return define(new DoubleValue(), key, defaultValue, min, max);
        }

        private <T extends Comparable<? super T>, V extends ConfigValue<T>> V define(V value, String key, T defaultValue,
                T min, T max) {
            value.path = new ArrayList<>(sections);
            value.path.add(key);
            value.defaultValue = defaultValue;
            value.min = min;
            value.max = max;
            spec.comments.put(value.path, comment);
            comment = null;
            spec.values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }
}
