// Stand-in for the NeoForge API (not the real NeoForge class): a config's values with defaults and comments, read from and saved to a TOML file.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike NeoForge's spec, which uses a full TOML parser, this stub reads only section headers and
 * single-line key = value pairs, keeps each value's text exactly as written, and rewrites the
 * whole file on every load.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public boolean isLoaded() {
        return file != null;
    }

    /** Reads the file if it exists (values it lacks keep their defaults), then writes it back. */
    public void load(Path file) {
        this.file = file;
        Map<String, String> read = new LinkedHashMap<>();
        if (Files.exists(file)) {
            try {
                String section = "";
                for (String line : Files.readAllLines(file)) {
                    line = line.trim();
                    if (line.startsWith("[")) {
                        section = line.substring(1, line.length() - 1).replace("\"", "") + ".";
                    } else if (line.contains("=") && !line.startsWith("#")) {
                        int eq = line.indexOf('=');
                        read.put(section + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (ConfigValue<?> value : values) {
            value.load(read.get(value.path));
        }
        save();
    }

    public void save() {
        if (file == null) {
            throw new IllegalStateException("Cannot save config value before config is loaded");
        }
        StringBuilder out = new StringBuilder();
        String section = null;
        for (ConfigValue<?> value : values) {
            int dot = value.path.lastIndexOf('.');
            String valueSection = dot < 0 ? "" : value.path.substring(0, dot);
            if (!valueSection.equals(section)) {
                section = valueSection;
                if (!section.isEmpty()) {
                    out.append("\n[\"").append(section).append("\"]\n");
                }
            }
            if (value.comment != null) {
                out.append("\t#").append(value.comment).append('\n');
            }
            out.append('\t').append(value.path.substring(dot + 1)).append(" = ").append(value.value).append('\n');
        }
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, out.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private ModConfigSpec spec;
        private String comment;

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> path = new ArrayList<>(sections);
            path.add(name);
            BooleanValue value = new BooleanValue(this, String.join(".", path), defaultValue, comment);
            comment = null;
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            spec = new ModConfigSpec(values);
            return spec;
        }
    }

    public abstract static class ConfigValue<T> {
        private final Builder builder;
        private final String path;
        private final T defaultValue;
        private final String comment;
        private T value;

        ConfigValue(Builder builder, String path, T defaultValue, String comment) {
            this.builder = builder;
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        abstract T parse(String text);

        private void load(String text) {
            value = text == null ? defaultValue : parse(text);
        }

        public T get() {
            if (builder.spec == null || !builder.spec.isLoaded()) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return value;
        }

        /** Changes the value in memory; the spec's save() writes it. */
        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String path, boolean defaultValue, String comment) {
            super(builder, path, defaultValue, comment);
        }

        @Override
        Boolean parse(String text) {
            // Any text other than true (case ignored) reads as false here, whereas NeoForge resets
            // a value that is not a boolean to its default.
            return Boolean.parseBoolean(text);
        }
    }
}
