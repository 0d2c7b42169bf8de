// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128350_(String key, float value) { values.put(key, value); }
    public void put(String key, Object value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    public void m_128365_(String key, CompoundTag value) { values.put(key, value); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    /**
     * Exact match only; Minecraft's CompoundTag also accepts 99 for any numeric type.
     */
    public boolean m_128425_(String key, int type) { return typeOf(values.get(key)) == type; }
    public boolean m_128403_(String key) { return m_128425_(key, 11); }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public float m_128457_(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0F; }
    public Object get(String key) { return values.get(key); }
    public boolean m_128471_(String key) { return m_128451_(key) != 0; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }

    private static int typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof String) return 8;
        if (value instanceof CompoundTag) return 10;
        return value instanceof UUID ? 11 : 0;
    }

    @Override
    public String toString() { return values.toString(); }
}
