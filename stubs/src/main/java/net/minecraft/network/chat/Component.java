// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.*;

public class Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }
    public static Component m_237115_(String key) { return new Component(key, new Object[0]); }

    /**
     * String.format on LANGUAGE; Minecraft parses its own placeholders.
     */
    public String getString() {
        Object[] texts = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        return String.format(LANGUAGE.getOrDefault(key, key), texts);
    }
}
