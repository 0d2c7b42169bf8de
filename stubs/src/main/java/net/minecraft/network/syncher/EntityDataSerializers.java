// Stand-in for Minecraft's EntityDataSerializers: a serializer is the class of its values.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final Class<Integer> f_135028_ = Integer.class;
}
