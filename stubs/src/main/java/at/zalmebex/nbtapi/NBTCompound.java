/*
 * Stand-in (stubs/) for the NBT library that the plug-in shades (package at.zalmebex.nbtapi): a
 * compound of named string values and named sub-compounds, keys kept in insertion order. Written
 * from the plug-in's calls; not the library's code.
 */
package at.zalmebex.nbtapi;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class NBTCompound {
    protected final Map<String, Object> tags;

    protected NBTCompound(Map<String, Object> tags) {
        this.tags = tags;
    }

    public boolean hasKey(String key) {
        return tags.containsKey(key);
    }

    /** The value as text, or "" when the key is missing. */
    public String getString(String key) {
        Object value = tags.get(key);
        return value == null || value instanceof Map ? "" : value.toString();
    }

    public void setString(String key, String value) {
        tags.put(key, value);
    }

    public void removeKey(String key) {
        tags.remove(key);
    }

    /** A copy of the key names, so keys may be removed while it is walked. */
    public Set<String> getKeys() {
        return new LinkedHashSet<>(tags.keySet());
    }

    @SuppressWarnings("unchecked")
    public NBTCompound getCompound(String name) {
        Object value = tags.get(name);
        return value instanceof Map ? new NBTCompound((Map<String, Object>) value) : null;
    }

    public NBTCompound addCompound(String name) {
        if (!(tags.get(name) instanceof Map)) {
            tags.put(name, new LinkedHashMap<String, Object>());
        }
        return getCompound(name);
    }
}
