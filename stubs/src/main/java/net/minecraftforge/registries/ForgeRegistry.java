// Stand-in for Forge's ForgeRegistry.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.*;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new HashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    public void register(ResourceLocation id, V value) {
        values.put(id, value);
        keys.put(value, id);
    }

    public ResourceLocation getKey(V value) { return keys.get(value); }
    /**
     * Unknown ids give null; Forge's gives the registry default, if set.
     */
    public V getValue(ResourceLocation id) { return values.get(id); }
}
