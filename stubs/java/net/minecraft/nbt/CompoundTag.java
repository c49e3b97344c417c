// Stand-in for the game's API (not the real Minecraft class): a named-value (NBT compound) tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map of String keys to values. */
public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    /** The boolean under key, false if absent. */
    public boolean getBoolean(String key) {
        Object v = values.get(key);
        return v instanceof Boolean b ? b : v instanceof Number n && n.intValue() != 0;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    /** The int under key, 0 if absent. */
    public int getInt(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /** The string under key, "" if absent. */
    public String getString(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(e.getKey()).append(':').append(format(e.getValue()));
        }
        return sb.append('}').toString();
    }

    private static String format(Object v) {
        if (v instanceof Boolean b) {
            return b ? "1b" : "0b";
        }
        if (v instanceof Long l) {
            return l + "L";
        }
        if (v instanceof String s) {
            return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        }
        return String.valueOf(v);
    }

    /** Copies every value of the other tag into this one. */
    public CompoundTag merge(CompoundTag other) {
        values.putAll(other.values);
        return this;
    }

    /** Reads the text toString writes: {key:1b,key:3,key:9L,key:"text"}. */
    public static CompoundTag parse(String text) {
        CompoundTag tag = new CompoundTag();
        String body = text.trim();
        // Malformed text fails here with StringIndexOutOfBoundsException or NumberFormatException,
        // where the game's parser throws CommandSyntaxException; nested tags and single-quoted
        // strings are not read.
        body = body.substring(1, body.length() - 1);
        int i = 0;
        while (i < body.length()) {
            int colon = body.indexOf(':', i);
            String key = body.substring(i, colon);
            int end = colon + 1;
            if (body.charAt(end) == '"') {
                StringBuilder value = new StringBuilder();
                for (end++; body.charAt(end) != '"'; end++) {
                    value.append(body.charAt(end) == '\\' ? body.charAt(++end) : body.charAt(end));
                }
                tag.putString(key, value.toString());
                end++;
            } else {
                int comma = body.indexOf(',', end);
                end = comma < 0 ? body.length() : comma;
                String value = body.substring(colon + 1, end);
                // A value ending in b reads as true only when it is exactly 1b, so 2b gives false,
                // whereas the game keeps it as byte 2, which reads back as true.
                if (value.endsWith("b")) {
                    tag.putBoolean(key, value.equals("1b"));
                } else if (value.endsWith("L")) {
                    tag.putLong(key, Long.parseLong(value.substring(0, value.length() - 1)));
                } else {
                    tag.putInt(key, Integer.parseInt(value));
                }
            }
            i = end + 1;
        }
        return tag;
    }
}
