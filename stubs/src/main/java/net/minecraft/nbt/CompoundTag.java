// Stand-in for Minecraft's CompoundTag: string and compound values only.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    /** 8 string, 10 compound. */
    public boolean m_128425_(String key, int type) {
        // Only 8 and 10 are checked; other types give false, unlike Minecraft, which checks any
        // tag type.
        Object value = tags.get(key);
        return type == 8 ? value instanceof String : type == 10 && value instanceof CompoundTag;
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public void m_128365_(String key, CompoundTag value) {
        tags.put(key, value);
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }
}
